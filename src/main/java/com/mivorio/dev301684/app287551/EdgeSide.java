/*
 * Edge position: no edge, left edge, or right edge.
 */
package com.mivorio.dev301684.app287551;

enum EdgeSide {
    NONE, LEFT, RIGHT
}
