package com.quadalio.aihomework.views;

/**
 * The part of the crop frame a finger holds: an edge, a corner, the whole frame, or nothing.
 */
public enum CropHandle {
    NONE, LEFT, RIGHT, TOP, BOTTOM, LEFT_TOP, TOP_RIGHT, RIGHT_BOTTOM, BOTTOM_LEFT, ALL
}
