/*
 * Static helpers that pick one of two supported aspect ratios, 4:3 or 16:9, from a camera size,
 * and that format size lists for logs.
 */
package app.camera3;

import com.syronix.camel.cameraview.AspectRatio;
import app.log.Logger2;


import app.util.RuntimeUtils;

import app.analytics2.DialogHolder;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class CameraSizeUtils {
    public static final Logger2 LOG = Logger2.getLogger("ZybCameraViewDebug");

    public static final ArrayList<AspectRatio> SUPPORTED_RATIOS = new ArrayList<>(Arrays.asList(
            AspectRatio.create(4, 3),
            AspectRatio.create(16, 9)
    ));

    public int previewWidth = -1;
    public int previewHeight = -1;
    public int pictureWidth = -1;
    public int pictureHeight = -1;
    public int maxWidth = -1;
    public int maxHeight = -1;

    /**
     * One manufacturer-model pair always gets 16:9. Otherwise, when DialogHolder.chooseAspectRatio
     * is set, the supported ratio closest to the size's short-to-long ratio wins; when it is
     * clear, 4:3 is returned. defaultSize must be non-null when the flag is set.
     */
    public static AspectRatio chooseAspectRatio(CameraSize defaultSize) {
        CameraSize size = defaultSize;
        Logger2 logger = CameraDeviceUtils.LOG;

        if (RuntimeUtils.isManufacturer("ChinaTelecom") && RuntimeUtils.isModel("TYP211C")) {
            return AspectRatio.create(16, 9);
        } else {
            boolean chooseAspectRatio = DialogHolder.chooseAspectRatio;
            if (chooseAspectRatio) {
                // choose best closest ratio to selected size
                int height = size.height;
                int width = size.width;
                // Dividing min by max makes portrait and landscape sizes match, e.g. 1080x1920 and
                // 1920x1080 both give 0.5625.
                int max = Math.max(width, height);
                int min = Math.min(width, height);
                final double ratio = ((double) min) / max;
                AspectRatio ratioResult = null;
                double diffRatio = Double.MAX_VALUE;
                for (AspectRatio candidateRatio : SUPPORTED_RATIOS) {
                    double candidate = ((double) candidateRatio.y) / candidateRatio.x;
                    double currentDiff = Math.abs(candidate - ratio);
                    // The strict < keeps the earlier list entry on a tie. For 1920x1080, 4:3
                    // differs by 0.1875 and 16:9 by 0, so 16:9 is chosen; 1600x1200 gives 0.75 and
                    // picks 4:3.
                    if (currentDiff < diffRatio) {
                        diffRatio = currentDiff;
                        ratioResult = candidateRatio;
                    }
                }
                return ratioResult;
            }
        }
        return AspectRatio.create(4, 3);
    }

    /**
     * Joins sizes as WxH separated by commas, e.g. "640x480,1280x720"; an empty list gives an
     * empty string.
     */
    public static String sizesToString(ArrayList<CameraSize> sizes) {
        StringBuilder sb = new StringBuilder();
        boolean firstItem = true;
        for (CameraSize size : sizes) {
            if (!firstItem) {
                sb.append(",");
            }
            sb.append(size.width);
            sb.append("x");
            sb.append(size.height);
            firstItem = false;
        }
        return sb.toString();
    }
}
