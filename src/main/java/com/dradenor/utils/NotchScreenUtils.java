/*
 * Works out how far content must move down for a display notch. getNotchOffset tries the Xiaomi,
 * Huawei, OPPO and Vivo checks in that order and measures with the first that reports a notch. It
 * falls back to the status bar height when that gives 0, and caches the result. The reflective
 * probes catch lookup and invocation failures and return false, 0 or {0, 0}; hasNotchScreen runs
 * the same checks without measuring.
 */
package com.dradenor.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import density.DensityUtils;

import globals.AppGlobals;

public class NotchScreenUtils {
    private static final String TAG = "NotchScreenUtils";
    public static final int VIVO_NOTCH = 0x00000020;//是否有刘海
    public static final int VIVO_FILLET = 0x00000008;//是否有圆角
    /**
     * Cache for getNotchOffset, where -1 means not yet computed; a -1 status bar result is stored
     * as it is, so the next call probes again.
     */
    private static int notchHeight = -1;

    /**
     * 获取华为 屏幕缺口尺寸
     */
    public static int[] getHuaweiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // getNotchSize is static, so invoke ignores the Class passed as receiver;
            // getNotchOffset reads index 1 as the height.
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * Reads an int system property through android.os.SystemProperties.getInt(key, 0), but only
     * when the manufacturer is Xiaomi; elsewhere, or when the reflective call fails, it returns 0.
     */
    private static int getInt(String key, Activity mActivity) {
        int result = 0;
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = mActivity.getClassLoader();
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                Class[] paramTypes = {String.class, int.class};
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = {new String(key), new Integer(0)};
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {

            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (IllegalArgumentException e) {

            } catch (InvocationTargetException e) {

            }
        }
        return result;
    }

    /**
     * 判断是否是小米手机
     */
    private static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * 获取刘海高度
     */
    public static int getNotchOffset(Activity activity) {
        // Once computed, the cached value is returned without probing again.
        if (notchHeight != -1) {
            return notchHeight;
        }
        int notchOffset = 0;

        // 小米
        if (getInt("ro.miui.notch", activity) == 1) {
            // ro.miui.notch equal to 1 marks a Xiaomi notch; a missing notch_height dimen yields
            // 0, which then falls back to the status bar height.
            notchOffset = getXiaomiNotchSize(activity);
        } else if (hasNotchAtHuawei(activity)) { // 华为
            int[] offsets = getHuaweiNotchSize(activity);
            notchOffset = offsets[1];
        } else if (isNotchAtOPPO(activity)) {
            int[] offsets = getNotchSizeAtOppo(activity);
            // The OPPO size is constant, so this is always 80 px.
            notchOffset = offsets[1];
        } else if (hasNotchAtVivo(activity)) {
            int[] offsets = getNotchSizeAtVivo(activity);
            // 27 dp, converted to pixels for this activity by DensityUtils.
            notchOffset = offsets[1];
        }
        // 0 means no vendor notch or none measured; e.g. Huawei returning {0, 0} ends up with the
        // status bar height.
        notchHeight = notchOffset == 0 ? getStatusBarHeight(activity) : notchOffset;
        return notchHeight;
    }

    /**
     * Rounds half up by adding 0.5 before truncation; e.g. 81 px at density 2.75 gives 29.45 +
     * 0.5, truncated to 29.
     */
    private static int px2dp(float pxValue) {
        final float scale = AppGlobals.appContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + Float.valueOf(0.5f));
    }

    /**
     * 判断vivo是否有刘海屏
     *
     * @return true 有刘海
     */
    private static boolean hasNotchAtVivo(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // VIVO_NOTCH asks FtFeature.isFeatureSupport about the notch; any failure, including a
            // missing class, leaves false.
            ret = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * 获取vivo 屏幕缺口尺寸
     */
    public static int[] getNotchSizeAtVivo(Context context) {
        // Fixed dp sizes rather than values read from the device; index 0 is the width and index 1
        // the height.
        int notchWidth = 100;  // 刘海的宽度
        int notchHeight = 27;  // 刘海的高度
        int[] ret = new int[]{DensityUtils.dpToPx(notchWidth, context), DensityUtils.dpToPx(notchHeight, context)};
        return ret;
    }

    /**
     * 判断oppo是否有刘海屏
     *
     * @return true 有刘海
     */
    public static boolean isNotchAtOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 获取 oppo 屏幕缺口尺寸
     */
    public static int[] getNotchSizeAtOppo(Context context) {
        return new int[]{324, 80};
    }

    //获取状态栏高度
    private static int getStatusBarHeight(Activity activity) {
        int result = -1;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取小米的“刘海”高度，通过直接读取资源获取
     */
    public static int getXiaomiNotchSize(Context context) {
        // getIdentifier returns 0 for a missing resource, hence the > 0 test.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 华为是否有刘海屏
     *
     * @return true 有刘海
     */
    private static boolean hasNotchAtHuawei(Activity activity) {
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Static call, so the Class receiver is ignored; a failure to load or invoke leaves
            // false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * 判断 小米 oppo vivo 华为是否有刘海
     */
    public static boolean hasNotchScreen(Activity mActivity) {
        // Checks run in the same order as getNotchOffset and stop at the first true; the
        // notchHeight cache is neither read nor filled.
        return (getInt("ro.miui.notch", mActivity) == 1) || hasNotchAtHuawei(mActivity)
                || hasNotchAtOPPO(mActivity)
                || hasNotchAtVivo(mActivity);
    }

    /**
     * 判断 oppo 是否有刘海
     */
    private static boolean hasNotchAtOPPO(Activity mActivity) {
        return mActivity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
