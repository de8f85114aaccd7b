/*
 * One queued bitmap load: the URL to fetch, the callback to notify, and the loader that queued it.
 */
package com.mivorio.dev301684.app287551;

final class BitmapRequest {

    public String url;

    public BitmapCallback callback;

    final BitmapLoader loader;

    private BitmapRequest(BitmapLoader loader) {
        this.loader = loader;
    }

    BitmapRequest(BitmapLoader loader, byte ignored) {
        this(loader);
    }
}
