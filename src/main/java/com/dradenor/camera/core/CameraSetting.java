/*
 * Picks and records camera display, preview and picture sizes and answers zoom and focus
 * capability queries for the legacy Android camera API. getDisplaySize fills the shared screen
 * points, getPreviewSize and getPictureSize delegate to a size strategy and store the chosen sizes
 * with width and height swapped, and getPictureSize then logs and reports all three. For that
 * report to be current, getDisplaySize and getPreviewSize should run before getPictureSize.
 */
package com.dradenor.camera.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;

import density.DensityUtils;

import com.dradenor.camera.R;
import com.dradenor.camera.strategy.camersize.CameraSizeStrategy;
import com.dradenor.camera.strategy.camersize.ICameraSizeStrategy;
import com.dradenor.camera.util.CameraStatisticUtil;
import app.log.Logger2;


import java.util.List;

public class CameraSetting {
    private static Logger2 log = Logger2.getLogger("CameraSetting");
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_MANY = 1;
    public static final int TYPE_PORTRAIT_SINGLE = 2;
    public static final int JPEG_QUALITY = 70;
    public static final int TYPE_CORRECT = 5;

    public static Point SCREEN_SIZE = new Point();
    public static Point SCREEN_SIZE_EXPANSION = new Point();

    private static Point PREVIEW_SIZE = new Point();
    private static Point CAMERA_SIZE = new Point();

    // 相机预览左右多余宽度
    public static int CAMERA_PREVIEW_WIDTH_MARGIN = DensityUtils.dp2px(5f);

    private static ICameraSizeStrategy cameraSizeStrategy = new CameraSizeStrategy();

    public static Point getDisplaySize(Context context) {
        // The context must be an Activity or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        Point screenSize = DensityUtils.getScreenSize(activity);
        // Height is the decor view's measured height minus the bottom bar dimension, e.g. 1920
        // minus 300 gives 1620.
        screenSize.y = (int) (activity.getWindow().getDecorView().getMeasuredHeight() - context.getResources().getDimension(R.dimen.camera_base_bottom_height));
        SCREEN_SIZE.set(screenSize.x, screenSize.y);
        // Widens by the margin on both sides: with a 15 px margin, width 1080 becomes 1110, while
        // SCREEN_SIZE keeps 1080.
        screenSize.x += 2*CAMERA_PREVIEW_WIDTH_MARGIN;
        SCREEN_SIZE_EXPANSION.set(screenSize.x, screenSize.y);
        return screenSize;
    }

    public static Camera.Size getPictureSize(Camera.Parameters params, Camera.Size cameraSize) {
        Camera.Size pictureSize = cameraSizeStrategy.getPictureSize(params, cameraSize);
        // Stores height as x and width as y, so a 4000x3000 size is recorded as 3000/4000.
        CAMERA_SIZE.set(pictureSize.height, pictureSize.width);
        // PREVIEW_SIZE is only set by getPreviewSize, so calling this first logs zeros or a stale
        // preview.
        log.d("screenSize===>" + SCREEN_SIZE.x + "/" + SCREEN_SIZE.y
                + "===previewSize==>" + PREVIEW_SIZE.x + "/" + PREVIEW_SIZE.y
                + "====pictureSize====>" + CAMERA_SIZE.x + "/" + CAMERA_SIZE.y);
        CameraStatisticUtil.onCameraNlogStatEvent("CameraSizeChoose",
                "screenSize", SCREEN_SIZE.x + "/" + SCREEN_SIZE.y,
                "previewSize", PREVIEW_SIZE.x + "/" + PREVIEW_SIZE.y,
                "pictureSize", CAMERA_SIZE.x + "/" + CAMERA_SIZE.y);
        return pictureSize;
    }

    public static Camera.Size getPreviewSize(Camera.Parameters params, Point size) {
        Camera.Size previewSize = cameraSizeStrategy.getPreviewSize(params, size);
        // Same swap as for the picture size, so both points describe the same orientation.
        PREVIEW_SIZE.set(previewSize.height, previewSize.width);
        return previewSize;
    }

    public static int getZoomMax(Camera.Parameters params) {
        // Stays 0 when zoom is unsupported.
        int zoomMax = 0;
        if (isZoomSupported(params)) {
            zoomMax = params.getMaxZoom();
        }
        return zoomMax;
    }

    public static List<Integer> getZoomRatios(Camera.Parameters params) {
        List<Integer> ZoomRatios = null;
        if (isZoomSupported(params)) {
            // Returns null when zoom is unsupported or the ratios fail to parse, so callers must
            // handle null.
            try {
                ZoomRatios = params.getZoomRatios();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return ZoomRatios;
    }

    public static boolean isZoomSupported(Camera.Parameters params) {
        return params.isZoomSupported();
    }

    public static boolean isSupportContiniousFocus(Camera.Parameters camParams) {
        boolean isContiniousFocus = false;
        // A null parameter object yields false rather than throwing.
        if (camParams != null) {
            List<String> supportedFocusModes = camParams.getSupportedFocusModes();
            if (supportedFocusModes != null && supportedFocusModes.contains("continuous-picture")) {
                isContiniousFocus = true;
            }
        }
        return isContiniousFocus;
    }
}
