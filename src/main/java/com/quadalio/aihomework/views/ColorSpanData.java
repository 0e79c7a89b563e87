/*
 * Value holder for a colored text range: a start index, a color int and an end index. Only
 * endIndex can change after construction. Equality and hashing use all three fields, so changing
 * endIndex while the object sits in a hash set or map changes its hash.
 */
package com.quadalio.aihomework.views;

public final class ColorSpanData {
    public final int color;
    public int endIndex;
    public final int startIndex;

    /**
     * The constructor takes start, then color, then end, so the color sits between the two
     * indices.
     */
    public ColorSpanData(int start, int color, int endIndex) {
        this.startIndex = start;
        this.color = color;
        this.endIndex = endIndex;
    }

    @Override
    public int hashCode() {
        // The hash is (start*31 + color)*31 + end; for example, start 1, color 2 and end 3 give
        // (31+2)*31+3 = 1026.
        int hashCode = Integer.hashCode(startIndex) * 31;
        int combined = (Integer.hashCode(color) + hashCode) * 31;
        return Integer.hashCode(endIndex) + combined;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ColorSpanData)) {
            return false;
        }
        ColorSpanData that = (ColorSpanData) other;
        if (startIndex != that.startIndex){
            return false;
        }
        if (color != that.color) {
            return false;
        }
        if (endIndex != that.endIndex) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ColorSpan(startIndex=" + startIndex + ", color=" + color + ", endIndex=" + endIndex + ")";
    }
}
