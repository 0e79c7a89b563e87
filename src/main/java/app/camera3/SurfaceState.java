/*
 * Tracks the wanted surface size and the size last reported, and marks the surface validated once
 * the two are equal. The match is checked from both sides, so setSurfaceSize and onSurfaceChanged
 * can arrive in either order. Each matching call sets validated and invokes onValidated if it is
 * set.
 */
package app.camera3;

import kotlin.jvm.functions.Function0;

public final class SurfaceState {
    /**
     * 期望的 widht*height
     */
    public int targetWidth;
    public int targetHeight;
    /**
     * 实际 widht*height
     */
    public int width;
    public int height;
    /**
     * 是否检验通过
     */
    public boolean validated;

    public final void onSurfaceChanged(int width, int height) {
        // Non-positive sizes are ignored and leave the last reported size in place.
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;

            DebugInfo.INSTANCE.appendLimited("CAMERA_STATUS", "SurfaceState-onSurfaceChanged");
            if (this.width == targetWidth && this.height == targetHeight) {
                DebugInfo.INSTANCE.appendLimited("CAMERA_STATUS", "SurfaceState-onSurfaceChanged-validate");

                validated = true;
                if (onValidated != null) {
                    onValidated.invoke();
                }
            } else {
                DebugInfo.INSTANCE.appendLimited("CAMERA_STATUS", "SurfaceState-onSurfaceChanged-not-validate");
            }
        }
    }

    public final void setSurfaceSize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;

        DebugInfo.INSTANCE.appendLimited("CAMERA_STATUS", "SurfaceState-setSurfaceWidthAndHeight");
        // Before any surface change, width and height are 0, so a 0x0 target validates at once.
        // Nothing in this class sets validated back to false.
        if (width == this.targetWidth && height == this.targetHeight) {
            DebugInfo.INSTANCE.appendLimited("CAMERA_STATUS", "SurfaceState-setSurfaceWidthAndHeight-validate");

            validated = true;
            if (onValidated != null) {
                onValidated.invoke();
            }
        }
    }

    /**
     * 检验成功后事件
     */
    public Function0 onValidated;
}
