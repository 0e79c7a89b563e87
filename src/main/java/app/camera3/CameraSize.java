/*
 * Immutable width-height pair with value equality, ordered by pixel area.
 */
package app.camera3;

public class CameraSize implements Comparable<CameraSize> {
    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int compareTo(CameraSize other) {
        // Orders by area only, so 1600x900 and 1440x1000 (both 1,440,000 pixels) compare as 0 even
        // though equals() is false.
        return this.width * this.height - other.width * other.height;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else if (other instanceof CameraSize) {
            return this.width == ((CameraSize) other).width
                    && this.height == ((CameraSize) other).height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int width = this.width;
        // Swaps the 16-bit halves of width and XORs in the height: 1920x1080 gives 0x07800000 ^
        // 0x438 = 0x07800438.
        return (width >>> 16 | width << 16) ^ this.height;
    }

    @Override
    public final String toString() {

        return new StringBuilder("Size{").append(this.width).append("x").append(this.height).append("}").toString();
    }
}
