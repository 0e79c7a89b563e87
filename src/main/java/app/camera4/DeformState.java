/*
 * Stores a size and writes a debug note when a later size differs from it.
 */
package app.camera4;

import app.camera3.DebugInfo;

public final class DeformState {
    public int observeDeformWidth;
    public int observeDeformHeight;
    public boolean observeValid;

    public final void updateDeform(int width, int height) {
        // Until observeValid is set, each call overwrites the stored size and clears the note;
        // after that the stored size stays fixed, and a non-positive stored size writes nothing.
        if (!this.observeValid) {
            DebugInfo.INSTANCE.putString("deformState", "");
            this.observeDeformWidth = width;
            this.observeDeformHeight = height;
            return;
        }
        int oldWidth = this.observeDeformWidth;
        if (oldWidth <= 0 || this.observeDeformHeight <= 0 || (oldWidth == width && this.observeDeformHeight == height)) {
            return;
        }
        // For example, stored (1080,1920) and new (720,1280) write old:(1080,1920),
        // new:(720,1280).
        DebugInfo.INSTANCE.putString("deformState", "old:(" + this.observeDeformWidth + "," + this.observeDeformHeight + "), new:(" + width + "," + height + ")");
    }
}
