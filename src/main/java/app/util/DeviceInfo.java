/*
 * Device facts read from android.os.Build, the default display and the resource configuration; the
 * maker check also reads the display id that RomInfo parses. isTablet stores its first answer in
 * public static fields and returns that copy on every later call.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public abstract class DeviceInfo {
    /**
     * 品牌名（小写）
     */
    public static final String brand = Build.BRAND.toLowerCase();

    /**
     * Returns unfilled metrics rather than null when no WindowManager or default display is
     * available, so callers should be ready for zero sizes.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return metrics;
        }
        final Display display = wm.getDefaultDisplay();
        if (display == null) {
            return metrics;
        }
        display.getMetrics(metrics);
        return metrics;
    }

    /**
     * Whether the device maker is the given one, ignoring case.
     */
    public static boolean matchesManufacturer(String manufacturer) {
        // The argument must be non-null because the call is made on it; a null Build.MANUFACTURER
        // simply yields false.
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether the device model is the given one, ignoring case.
     */
    public static boolean matchesModel(String model) {
        return model.equalsIgnoreCase(Build.MODEL);
    }

    public static final String[] meizuBoardNames = {"m9", "M9", "mx", "MX",};

    /**
     * @return 是否是Meizu的手机
     */
    public static boolean isMeizu() {
        // Board names match case-sensitively, so a board reported as "Mx" matches neither of the
        // listed forms.
        for (String meizuModel : meizuBoardNames) {
            if (null != Build.BOARD && Build.BOARD.equals(meizuModel)) {
                return true;
            }
        }
        // RomInfo.displayId is already lowercased, so a lowercase marker is enough here.
        if (!TextUtils.isEmpty(RomInfo.displayId)
                && RomInfo.displayId.contains("flyme")) {
            return true;
        }
        return false;
    }

    public static boolean tabletChecked;

    public static boolean tablet;

    public static boolean oppoFoldChecked;

    public static boolean oppoFoldable;

    public static boolean isTablet(Context context) {
        if (tabletChecked) {
            return tablet;
        }

        // Both the LARGE and XLARGE size classes count as a tablet.
        tablet = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        // Raised only after tablet is stored, so later calls skip the configuration lookup.
        tabletChecked = true;

        return tablet;
    }
}
