/*
 * Drives the full-screen crop step after a capture. detectRects feeds a bitmap's pixels to the AI
 * SDK's getChaiti, clamps the boxes it returns to the bitmap and, if any come back, posts an
 * UpdateCropRectTask that reveals cropView and fits its frame to the first box. showCropView does
 * the one-time reveal. onCropConfirm passes the frame and the shown image bounds to a
 * CaptureCropTask, while onCropCancel and removeCropView take the view out of the window. The
 * added flag tracks whether cropView is in the window, so it is removed at most once.
 */
package app.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.WindowManager;

import app.core.ServiceLocator;
import app.hybrid.StringFormatter;

import com.quadalio.aihomework.ui.floatcapture.service.CaptureService;
import com.quadalio.aihomework.views.CaptureCropAnimatorListener;
import com.quadalio.aihomework.views.CaptureCropLayerTask;
import com.quadalio.aihomework.views.CaptureCropView;
import com.quadalio.aihomework.views.CaptureViewCallback;
import com.syronix.ai.ZybAISDK;
import com.dradenor.nlog.statistics.Statistics;

import density.DensityUtils;


import globals.AppGlobals;

import java.nio.ByteBuffer;
import java.util.Arrays;

import app.log.Logger2;

import com.quadalio.aihomework.utils.MainThreadUtil;

import support.CaptureServiceHolder;

/**
 * 全屏截取的控制器
 */
public final class CaptureCropController implements CaptureViewCallback {
    public CaptureCropView cropView;
    /**
     * Set once in the static block from screen width and the screen height minus the status bar.
     */
    public static final long maxBytes;
    public final WindowManager windowManager;
    /**
     * True while cropView is in the window; removeCropView reads it and clears it.
     */
    public boolean added;
    public boolean dismissed = false;
    public final Context context;
    public final Logger2 logger = Logger2.getLogger("CaptureCropView");
    public String resultText;
    /** The captured picture in the window, and the service's holder that its crop goes back to. */
    public String imagePath;
    public CaptureServiceHolder cropListener;

    public CaptureCropController(CaptureService service, WindowManager windowManager) {
        this.context = service;
        this.windowManager = windowManager;
    }

    /**
     * setViewEnabled(true) runs on every call, but the mask fade, bitmap binding and layer tasks
     * run only while revealed is false. A later call with another bitmap therefore does not rebind
     * it. The image task is posted 400 ms later, after the 100 ms mask fade is over.
     */
    public static void showCropView(CaptureCropController controller, Bitmap bitmap) {
        controller.cropView.setViewEnabled(true);
        CaptureCropView cropView = controller.cropView;
        if (!cropView.revealed) {
            cropView.maskView.setVisibility(View.VISIBLE);
            cropView.maskView.setAlpha(0.0f);
            cropView.maskView.animate().alpha(1.0f).setDuration(100L).setListener(new CaptureCropAnimatorListener(cropView, 1));
            cropView.revealed = true;
            cropView.imageView.setBitmap(bitmap);
            cropView.previewView.setBitmap(bitmap);
            cropView.cropLayer.post(new CaptureCropLayerTask(cropView, 1));
            cropView.imageView.postDelayed(new CaptureCropLayerTask(cropView, 2), 400L);
        }
    }

    /**
     * 检测传入的 bitmap 中是否存在可裁剪的矩形区域
     * @return true 表示检测到矩形并已提交更新裁剪框的任务
     */
    public static boolean detectRects(CaptureCropController controller, Bitmap bitmap) {
        // Stays false for a null bitmap, an SDK init status other than 0, or a null or empty
        // result.
        boolean detected = false;
        if (bitmap != null) {
            // The buffer is sized to getByteCount so copyPixelsToBuffer can hold every pixel, and
            // its backing array goes to the SDK as-is.
            ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(buffer);
            byte[] pixels = buffer.array();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            RectF rectF = new RectF();
            float widthF = width;
            // The starting box spans the full width and the band from 35% to 65% of the height,
            // e.g. a 1080x2000 bitmap gives {0, 700, 1080, 1300}.
            float left = widthF * 0.0f;
            rectF.left = left;
            float heightF = height;
            float top = 0.35f * heightF;
            rectF.top = top;
            float[] initialRect = {left, top, rectF.right = widthF - left, rectF.bottom = heightF - top};
            if (ZybAISDK.getInitStatus() == 0) {
                ZybAISDK.ZybExtraInformation zybExtraInformation = ZybAISDK.getZybExtraInformation();
                float[][] rects = ZybAISDK.getChaiti(pixels, width, height, 4, initialRect, "", zybExtraInformation, 4);
                String extraInfo = StringFormatter.concat("extra information: ", zybExtraInformation.getExtraInformation());
                Logger2 logger = controller.logger;
                logger.log(3, extraInfo);
                logger.log(3, "rectArray: " + Arrays.toString(rects));
                // Boxes are clamped in place, only against the outer edges: on 1080x2000, {-5, 10,
                // 1100, 2100} becomes {0, 10, 1080, 2000}. Only the first box is then used.
                if (rects != null && rects.length != 0) {
                    for (float[] rect : rects) {
                        if (rect[0] < 0.0f) {
                            rect[0] = 0.0f;
                        }
                        if (rect[1] < 0.0f) {
                            rect[1] = 0.0f;
                        }
                        if (rect[2] > widthF) {
                            rect[2] = widthF;
                        }
                        if (rect[3] > heightF) {
                            rect[3] = heightF;
                        }
                    }
                    float[] firstRect = rects[0];
                    // UpdateCropRectTask touches views, so it goes through the main-thread handler
                    // instead of running here.
                    MainThreadUtil.handler.postDelayed(new UpdateCropRectTask(controller, bitmap, firstRect), 0L);
                    detected = true;
                }
            }
        }
        return detected;
    }

    /**
     * 解码指定区域，内存不足时加大采样率重试
     */
    public static Bitmap decodeRegionWithRetry(BitmapRegionDecoder decoder, Rect rect, BitmapFactory.Options options, int retryCount) throws Exception {
        // Each OutOfMemoryError doubles inSampleSize in the caller's options and retries with one
        // fewer try. With retryCount 3 and inSampleSize 1, decoding is tried at 1, 2 and 4, and
        // then the call with 0 throws.
        while (retryCount > 0) {
            try {
                return decoder.decodeRegion(rect, options);
            } catch (OutOfMemoryError e) {
                options.inSampleSize *= 2;
                return decodeRegionWithRetry(decoder, rect, options, --retryCount);
            }
        }
        // Also reached right away when retryCount starts at 0 or below.
        throw new Exception();
    }

    static {
        int screenHeight = DensityUtils.getScreenHeight();
        int screenWidth = DensityUtils.getScreenWidth();
        Context context = ServiceLocator.appContext;
        int screenDensity = DensityUtils.getScreenDensity();
        // E.g. a 2400-pixel screen with an 80-pixel status bar and a width of 1080 gives (2400 -
        // 80) * 1080 * 2 = 5,011,200. The product is in int before it is widened to long.
        maxBytes = (screenHeight - AppGlobals.getStatusBarHeight(context)) * screenWidth * 2;
    }

    @Override
    public final void onCropCancel() {
        removeCropView();
    }

    /** Cuts the frame's part out of the captured picture off the main thread; the task then shows the result sheet. */
    @Override
    public final void onCropConfirm() {
        // Input is turned off while the task runs; showCropView is what turns it back on.
        cropView.setViewEnabled(false);
        CaptureCropTask task = new CaptureCropTask(this);
        // The frame is copied into a new RectF, so later edits to the live frame don't reach the
        // task.
        task.cropRect = new RectF(cropView.cropView.getCropRect());
        task.boundsRect = cropView.imageView.getCurrentRect();
        task.execute((Object[]) new String[]{imagePath, "0"});
    }

    public final void removeCropView() {
        // The guard makes a second call, or a call before the view was added, do nothing.
        if (this.added) {
            this.windowManager.removeViewImmediate(this.cropView);
            this.added = false;
            Statistics.INSTANCE.onNlogStatEvent("FLOAT_CROP_VIEW_REMOVE");
        }
    }

}
