package com.pelderix.anim;

/**
 * Marker for the animation classes; it declares no constants yet.
 */
public interface AnimationConstants {
}
