/*
 * App store type with an integer code for each store.
 */
package com.mivorio.dev301684.app287551;

public enum StoreType {
    GOOGLE_PLAY(0), AMAZON_APP_STORE(1);

    private final int code;

    private StoreType(final int code) {
        this.code = code;
    }

    /**
     * GOOGLE_PLAY's code is 0, so the first check matches and detectStore returns GOOGLE_PLAY.
     */
    public static StoreType detectStore() {
        if (StoreType.GOOGLE_PLAY.code == 0) {
            return GOOGLE_PLAY;
        }
        if (StoreType.AMAZON_APP_STORE.code == 0) {
            return AMAZON_APP_STORE;
        }
        return GOOGLE_PLAY;
    }
}
