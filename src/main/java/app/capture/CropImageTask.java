/*
 * Runs the crop-image steps as a Worker, and kind picks the step. Any kind other than 0 gets a
 * CaptureCropController and a file path. It decodes the file at a power-of-two sample size,
 * applies its EXIF rotation and runs detectRects. When no box is found, it posts a kind-0 task to
 * the main handler, and that task only calls showCropView with the decoded bitmap.
 */
package app.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.quadalio.aihomework.utils.AppCommonUtils;
import com.quadalio.aihomework.utils.MainThreadUtil;


import androidx.exifinterface.media.ExifInterface;


import task.Worker;

import toast.ToastUtil;

/**
 * @desc
 * 对cropImage的截取操作作为runnable并post到线程中
 */
public final class CropImageTask extends Worker {
    public final Object payload;
    public final Object owner;
    public final int kind;

    public CropImageTask(int type, Object owner, Object payload) {
        super();
        this.kind = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void work() {
        switch (this.kind) {
            case 0:
                // For kind 0, owner is the loading CropImageTask, and that task's owner is the
                // controller.
                CaptureCropController.showCropView((CaptureCropController) ((CropImageTask) this.owner).owner, (Bitmap) this.payload);
                return;
            default:
                Context context = ((CaptureCropController) this.owner).context;
                String path = (String) this.payload;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inInputShareable = true;
                // This first pass reads only outWidth and outHeight, without building a bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                int scaledWidth = AppCommonUtils.calcScaledLength(outWidth, outHeight);
                int scaledHeight = AppCommonUtils.calcScaledLength(outHeight, outWidth);
                options.inJustDecodeBounds = false;
                // Picks the largest power of two not above the bigger ratio. E.g. 4000x3000
                // against scaled 1600x1200 gives ratios of 2.5, so sampleSize becomes 2, because 4
                // > 2.5.
                double max = Math.max(((double) outWidth) / ((double) scaledWidth), ((double) outHeight) / ((double) scaledHeight));
                float sampleSize = 1.0f;
                while (((double) (2.0f * sampleSize)) <= max) {
                    sampleSize *= 2.0f;
                }
                options.inSampleSize = (int) sampleSize;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                try {
                    // EXIF orientations 6, 3 and 8 rotate by 90, 180 and 270; any other value
                    // leaves the bitmap as decoded.
                    int orientation = new ExifInterface((String) this.payload).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    if (orientation == 6) {
                        bitmap = AppCommonUtils.rotateBitmap(bitmap, 90);
                    } else if (orientation == 3) {
                        bitmap = AppCommonUtils.rotateBitmap(bitmap, 180);
                    } else if (orientation == 8) {
                        bitmap = AppCommonUtils.rotateBitmap(bitmap, 270);
                    }
                    boolean detectRects = CaptureCropController.detectRects((CaptureCropController) this.owner, bitmap);
                    ((CaptureCropController) this.owner).logger.log(4, "showAiCrop " + detectRects);
                    // If detectRects found a box, its own UpdateCropRectTask already shows the
                    // crop view, so this branch covers only the case where it found none.
                    if (!detectRects && bitmap != null) {
                        MainThreadUtil.handler.postDelayed(new CropImageTask(0, this, bitmap), 0L);
                    }
                } catch (Exception unused) {
                    Handler mainHandler = MainThreadUtil.handler;
                    ToastUtil.show(2131951969, 17, 0L);
                }
                return;
        }
    }
}
