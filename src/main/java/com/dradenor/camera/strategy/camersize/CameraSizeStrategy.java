/*
 * Chooses a preview size and a picture size from the sizes the camera parameters report. Both
 * methods sort the supported list with the inherited comparator and take its last entry as the
 * fallback. They then filter the list against the requested dimensions and pick the filtered size
 * whose height-to-width ratio is nearest the request's. When the list has one entry, or the filter
 * keeps at most one, that entry or the fallback is returned without the ratio search.
 */
package com.dradenor.camera.strategy.camersize;

import android.graphics.Point;
import android.hardware.Camera;

import app.device.DeviceUtils;
import com.syronix.baseutil.BaseUtilConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Camera参数计算类
 */

public class CameraSizeStrategy extends ICameraSizeStrategy {

    /**
     * 适配成一个合适的预览大小
     *
     * @param parameters
     * @param requestSize
     * @return
     */
    @Override
    public Camera.Size getPreviewSize(Camera.Parameters parameters, Point requestSize) {
        // 可用的预览尺寸
        List<Camera.Size> list = parameters.getSupportedPreviewSizes();
        Collections.sort(list, comparator);
        Camera.Size result = list.get(list.size() - 1);
        // 只有一个的情况
        if (list.size() == 1) {
            return result;
        }
        // 查找X倍/Y倍的图片，挑选一个最接近屏幕的预览尺寸
        int sw = Math.max(requestSize.x, requestSize.y);
        int sh = Math.min(requestSize.x, requestSize.y);
        float maxw = sw * 0.5f;
        float maxh = sh * 0.5f;
        List<Camera.Size> slist = new ArrayList<Camera.Size>();
        for (Camera.Size size : list) {
            if (size.width >= maxw && size.height >= maxh) {
                slist.add(size);
            }
        }
        // 只有一个的情况
        if (slist.size() == 1) {
            result = slist.get(slist.size() - 1);
        }
        // 全部太小的情况
        if (slist.size() <= 1) {
            return result;
        }
        // 挑选出一个长宽比最接近的尺寸
        float ratio = (float) sh / sw;
        float last = Float.MAX_VALUE;
        for (Camera.Size size : slist) {
            float cur = (float) Math.abs((float) size.height / size.width - ratio);
            // Using <= lets a later size in sorted order win a tie. For 1080x1920 the target ratio
            // is 0.5625, so 1280x720 scores exactly 0.
            if (cur <= last) {
                last = cur;
                result = size;
            }
        }
        printDebugSize(list, slist, result, "preview");
        return result;
    }

    /**
     * 适配成一个合适的拍照大小 *
     *
     * @param parameters *
     * @return
     */
    @Override
    public Camera.Size getPictureSize(Camera.Parameters parameters, Camera.Size requestSize) {
        // 排序，最上面的是最大的
        List<Camera.Size> list = parameters.getSupportedPictureSizes();
        Collections.sort(list, comparator);
        Camera.Size result = list.get(list.size() - 1);
        // 只有一个的情况
        if (list.size() == 1) {
            return result;
        }
        // Here sw is the short side and sh the long side, the reverse of the preview method. A
        // size qualifies if its width reaches the long side or its height reaches the short side.
        int sw = Math.min(requestSize.width, requestSize.height);
        int sh = Math.max(requestSize.width, requestSize.height);
        // 查找X倍/Y倍的图片，挑选一个最大或是最小的
        List<Camera.Size> slist = new ArrayList<Camera.Size>();
        for (Camera.Size size : list) {
            if (size.width >= sh || size.height >= sw) {
                slist.add(size);
            }
        }
        // 只有一个的情况
        if (slist.size() == 1) {
            result = slist.get(slist.size() - 1);
        }
        // 全部太小的情况
        if (slist.size() <= 1) {
            return result;
        }
        // 挑选出一个长宽比最接近的尺寸
        float ratio = (float) sw / sh;
        float last = Float.MAX_VALUE;
        for (Camera.Size size : slist) {
            float cur = (float) Math.abs((float) size.height / size.width - ratio);
            // When either device check returns true, strict < keeps the earlier size on a tie;
            // otherwise the later one wins.
            if (BaseUtilConfig.Companion.isInfinix() || DeviceUtils.isHuaweiRestricted()) {
                if (cur < last) {
                    last = cur;
                    result = size;
                }
            } else {
                if (cur <= last) {
                    last = cur;
                    result = size;
                }
            }
        }
        printDebugSize(list, slist, result, "picture");
        return result;
    }

}
