/*
 * Empty class with no state; SentinelHolder keeps a shared instance.
 */
package com.mivorio.dev301684.app287551;

public final class Sentinel {

    private Sentinel() {
    }

    Sentinel(byte ignored) {
        this();
    }
}
