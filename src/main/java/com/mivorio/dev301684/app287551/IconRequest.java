/*
 * One queued icon load: the icon's index, the callback to notify, and the IconLoader that queued
 * it.
 */
package com.mivorio.dev301684.app287551;

final class IconRequest {

    public int iconId;

    public IconCallback callback;

    final IconLoader owner;

    private IconRequest(IconLoader owner) {
        this.owner = owner;
    }

    IconRequest(IconLoader owner, byte ignored) {
        this(owner);
    }
}
