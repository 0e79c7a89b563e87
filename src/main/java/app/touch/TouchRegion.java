/*
 * Named touch regions: none, four sides, all, and four corners.
 */
package app.touch;

public enum TouchRegion {
    NONE,

    LEFT, RIGHT, TOP, BOTTOM, ALL, LEFT_TOP, TOP_RIGHT, RIGHT_BOTTOM, BOTTOM_LEFT,
}
