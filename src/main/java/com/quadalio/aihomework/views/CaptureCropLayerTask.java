/*
 * Does one of three jobs for the crop view when run, chosen by the fixed mode. Mode 0 switches the
 * view to a software layer. Mode 1 lays out the first crop frame over the image's current
 * rectangle. Any other mode shrinks and lifts the preview, and the end of that animation hands
 * control to CaptureCropAnimatorListener in mode 0.
 */
package com.quadalio.aihomework.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.RectF;

import density.DensityUtils;

public final class CaptureCropLayerTask implements Runnable {

    public final int mode;
    public final CaptureCropView target;

    public CaptureCropLayerTask(CaptureCropView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
                target.setLayerType(1, null);
                break;
            case 1:
                PhotoCropView cropView = target.cropView;
                RectF rectF = target.imageView.getCurrentRect();
                // tempRectF keeps a copy of the image rectangle, and the orientation tests below
                // compare its height with its width.
                cropView.tempRectF.set(rectF);
                RectF defaultRect = new RectF();
                // The default frame is inset horizontally by zeroPx on each side of the image.
                defaultRect.left = rectF.left + cropView.zeroPx;
                defaultRect.right = rectF.right - cropView.zeroPx;
                // Taller than wide: the band is maxCornerLength high and centred vertically.
                // Otherwise it is a quarter of its width high, centred, e.g. width 800 gives a
                // band 200 high.
                if (cropView.tempRectF.height() > cropView.tempRectF.width()) {
                    defaultRect.top = rectF.top + (rectF.height() - cropView.maxCornerLength) / 2;
                    defaultRect.bottom = defaultRect.top + cropView.maxCornerLength;
                } else {
                    defaultRect.top = (rectF.top + rectF.bottom) / 2 - defaultRect.width() / 8;
                    defaultRect.bottom = (rectF.top + rectF.bottom) / 2 + defaultRect.width() / 8;
                }
                // cropBounds must hold the image rectangle before updateCropLayout runs.
                // maxCropRect is then replaced by cropBounds only when it does not already fit
                // inside.
                cropView.cropBounds.set(rectF);
                cropView.updateCropLayout();
                if (!cropView.cropBounds.contains(cropView.maxCropRect)) {
                    cropView.maxCropRect.set(cropView.cropBounds);
                }
                // 15 dp converted to pixels; it is used only by the portrait equal-ratio case.
                int padding = DensityUtils.dp2px(15.0f);
                // For an equal ratio the frame becomes square. Portrait takes a width-sized square
                // centred in the band and inset by the padding. Landscape takes a height-sized
                // square centred horizontally and inset by a third of (band height − image
                // height). For example, with zeroPx 0 and an 800×600 image the square is 200 on a
                // side, and the inset of (200 − 600) / 3 ≈ −133 grows it to about 467.
                if (cropView.isEqualRatio) {
                    if (cropView.tempRectF.height() > cropView.tempRectF.width()) {
                        defaultRect.top = defaultRect.top + (defaultRect.height() - defaultRect.width()) / 2;
                        defaultRect.bottom = defaultRect.top + defaultRect.width();
                        defaultRect.inset(padding, padding);
                    } else {
                        defaultRect.left = defaultRect.left + (defaultRect.width() - defaultRect.height()) / 2;
                        defaultRect.right = defaultRect.left + defaultRect.height();
                        defaultRect.inset((defaultRect.height() - cropView.tempRectF.height()) / 3, (defaultRect.height() - cropView.tempRectF.height()) / 3);
                    }
                }
                // The float edges are truncated to ints before they go to clampCropRect.
                cropView.clampCropRect((int) defaultRect.left, (int) defaultRect.top, (int) defaultRect.right, (int) defaultRect.bottom);
                // initialRect is narrowed by 150 px on each side of the resulting crop frame.
                // showCorners is then cleared, so this block runs again only if something sets the
                // flag back.
                if (cropView.showCorners && cropView.initialRect != null) {
                    cropView.initialRect.set(cropView.cropRect.left + 150.0f, cropView.cropRect.top, cropView.cropRect.right - 150.0f, cropView.cropRect.bottom);
                    cropView.updateInitialSize();
                    cropView.showCorners = false;
                }
                cropView.invalidate();
                break;
            default:
                // Putting the pivot at the centre makes the scale shrink the preview toward its
                // middle.
                target.previewView.setPivotX(target.previewView.getWidth() / 2.0f);
                target.previewView.setPivotY(target.previewView.getHeight() / 2.0f);
                ObjectAnimator translationY = ObjectAnimator.ofFloat(target.previewView, "translationY", new float[]{0.0f, -DensityUtils.dp2px(25.0f)});
                // This scale takes FULL_SIZE down by 132 dp. For example, FULL_SIZE 1080 with 132
                // dp at 396 px gives (1080 − 396) / 1080 ≈ 0.633.
                float captureSize = ((float) (CaptureCropView.FULL_SIZE - DensityUtils.dp2px(132.0f))) / CaptureCropView.FULL_SIZE;
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(target.previewView, "scaleX", new float[]{1.0f, captureSize});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(target.previewView, "scaleY", new float[]{1.0f, captureSize});
                AnimatorSet animatorSet = new AnimatorSet();
                // The lift of 25 dp and both scales play together over 300 ms.
                animatorSet.play(translationY).with(scaleX).with(scaleY);
                animatorSet.setDuration(300L);
                animatorSet.addListener(new CaptureCropAnimatorListener(target, 0));
                animatorSet.start();
                break;
        }
    }
}
