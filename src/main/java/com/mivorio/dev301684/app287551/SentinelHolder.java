package com.mivorio.dev301684.app287551;

/**
 * Initialization-on-demand holder idiom for an instance of
 * {@link com.mivorio.dev301684.app287551.Sentinel}.
 */
final class SentinelHolder {
    /**
     * Built once, when the JVM first initializes SentinelHolder.
     */
    public static final Sentinel sentinel = new Sentinel((byte) 0);
}
