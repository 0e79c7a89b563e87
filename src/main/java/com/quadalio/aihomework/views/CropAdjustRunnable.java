/*
 * Deferred task that moves a capture crop view's inner crop rectangle. It shifts the given top and
 * bottom by an offset, clamps the rectangle through the photo crop view and redraws that view.
 */
package com.quadalio.aihomework.views;

public final class CropAdjustRunnable implements Runnable {
    public final float bottom;
    public final CaptureCropView cropView;
    public final float left;
    public final float right;
    public final float top;

    public CropAdjustRunnable(CaptureCropView captureCropView, float f, float f2, float f3, float f4) {
        this.cropView = captureCropView;
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = CaptureCropView.STATIC_INIT;
        CaptureCropView captureCropView = this.cropView;
        // The offset is the title bar height minus the bottom content height; with 120 and 40 it
        // is 80, so a top of 10 becomes 90.
        int tittleBarHeight = captureCropView.getTittleBarHeight() - captureCropView.getBottomContentHeight();
        PhotoCropView photoCropView = captureCropView.photoCropView;
        photoCropView.clampCropRect(this.left, this.top + tittleBarHeight, this.right, this.bottom + tittleBarHeight);
        captureCropView.photoCropView.invalidate();
    }
}
