/*
 * Two edges, UP and DOWN, passed to a banner's show call.
 */
package com.mivorio.dev301684.app287551;

/**
 * Edge a banner sits at; it slides away towards that edge.
 */
public enum AdConfig {
    UP,
    DOWN
}
