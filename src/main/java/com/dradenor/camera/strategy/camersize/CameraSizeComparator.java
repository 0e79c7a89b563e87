/*
 * Orders camera sizes by pixel area, width times height, so an ascending sort leaves the largest
 * size last.
 */
package com.dradenor.camera.strategy.camersize;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 排序camera参数比较器
 */
class CameraSizeComparator implements Comparator<Camera.Size> {
    @Override
    public int compare(Camera.Size lhs, Camera.Size rhs) {
        return lhs.width * lhs.height - rhs.width * rhs.height;
    }

    public CameraSizeComparator() {}
}
