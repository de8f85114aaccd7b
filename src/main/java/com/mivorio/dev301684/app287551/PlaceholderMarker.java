/*
 * Empty class with no state; PlaceholderHolder keeps a shared instance.
 */
package com.mivorio.dev301684.app287551;

public final class PlaceholderMarker {

    private PlaceholderMarker() {
    }

    PlaceholderMarker(byte ignored) {
        this();
    }
}
