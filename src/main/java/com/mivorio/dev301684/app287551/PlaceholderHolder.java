package com.mivorio.dev301684.app287551;

/**
 * Initialization-on-demand holder idiom for an instance of
 * {@link com.mivorio.dev301684.app287551.PlaceholderMarker}.
 */
final class PlaceholderHolder {
    /**
     * Built once, when the JVM first initializes PlaceholderHolder.
     */
    public static final PlaceholderMarker marker = new PlaceholderMarker((byte) 0);
}
