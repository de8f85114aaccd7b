/*
 * Kinds of image view update: center, move, zoom, layout and reset.
 */
package com.mivorio.dev301684.app287551;

public enum UpdateType {
    Center, Move, Zoom, Layout, Reset
}
