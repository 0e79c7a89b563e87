/*
 * Reveals the crop view for a bitmap and moves its frame to one detected box. work runs
 * showCropView, then queues a CropAdjustRunnable with the box's left, top, right and bottom on the
 * crop layer. That puts it behind the layer task showCropView posts there.
 */
package app.capture;

import android.graphics.Bitmap;
import android.view.View;

import com.quadalio.aihomework.views.CaptureCropView;
import com.quadalio.aihomework.views.CropAdjustRunnable;

import java.util.Arrays;

import task.Worker;

/**
 * @desc 更新截取的view
 */
public final class UpdateCropRectTask extends Worker {
    public final CaptureCropController owner;
    public final Bitmap bitmap;
    public final float[] rect;

    public UpdateCropRectTask(CaptureCropController owner, Bitmap bitmap, float[] rect) {
        super();
        this.owner = owner;
        this.bitmap = bitmap;
        this.rect = rect;
    }

    @Override
    public final void work() {
        Bitmap bitmap = this.bitmap;
        CaptureCropController owner = this.owner;
        CaptureCropController.showCropView(owner, bitmap);
        owner.logger.log(4, "showAiCrop updateCropRect" + Arrays.toString(this.rect));
        CaptureCropView captureCropView = owner.cropView;
        float left = this.rect[0];
        float top = this.rect[1];
        float right = this.rect[2];
        float bottom = this.rect[3];
        View view = captureCropView.cropLayer;
        // If cropLayer is null, the view is still revealed but the frame keeps its default place.
        if (view != null) {
            view.post(new CropAdjustRunnable(captureCropView, left, top, right, bottom));
        }
    }
}
