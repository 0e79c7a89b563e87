/*
 * Static device checks used to tailor camera settings by manufacturer and model.
 */
package app.camera3;

import app.log.Logger2;


import app.util.RuntimeUtils;

import java.util.Arrays;
import java.util.List;

public abstract class CameraDeviceUtils {
    public static final Logger2 LOG = Logger2.getLogger("ZybCameraViewDebug");
    public static Boolean cachedFlag = null;

    public static final List<String> PIXEL_DEVICES =
            Arrays.asList("Pixel 2", "Pixel 2 XL", "Pixel 3", "Pixel 3 XL");

    /**
     * Returns a 1080-pixel cap for two listed models of one manufacturer, and Integer.MAX_VALUE,
     * meaning no cap, for every other device.
     */
    public static int getHuaweiMaxPreviewWidth() {
        if (RuntimeUtils.isManufacturer("HUAWEI")) {
            if (RuntimeUtils.isModel("BLM-00")
                    || RuntimeUtils.isModel("MLB-00"))
                return 1080;
        }
        return Integer.MAX_VALUE;
    }

}
