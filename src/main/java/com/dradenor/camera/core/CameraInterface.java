/*
 * Groups the callback interfaces a camera component uses to report back: camera opening and light
 * status, shutter and saved picture, focus progress, phone orientation angles and search-mode
 * crops. It holds no state or logic of its own; callers implement these interfaces.
 */
package com.dradenor.camera.core;

import android.graphics.Bitmap;

public interface CameraInterface {

    // 相机状态回调, 包含相机开启、手电筒开启情况
    interface CameraStatusCallback {
        /**
         * 相机开启成功
         */
        void onCameraOpenComplete();

        /**
         * 相机开启失败
         */
        void onCameraOpenFailed(String error);

        void onFocusFailed();

        /**
         * 相机照明灯亮起或关闭
         */
        void onCameraLightChange(boolean isOn);
    }

    // 拍照回调，包含自动拍照 + 手动拍照
    interface TakePictureCallback {
        void onShutter(); // 快门按下瞬间回调
        void onSDCardError(); //sd存储卡写入错误
        /**
         * Receives the saved picture as an absolute file path string, not as image data.
         */
        void onPictureTaken(String pictureAbsolutePath);
    }

    // 聚焦回调
    interface FocusCallback {
        void onFocusStart(boolean needDrawFocusing, float x, float y);
        /**
         * Reports where focusing ended and whether it succeeded.
         */
        void onFocusEnd(float x, float y, boolean success);
        void onFocusCancel();
    }

    interface PhoneLevelCallback {
        void onPhoneLevel(float azimuth, float pitch, float roll);
    }

    interface CameraSearchModeCallback {
        /**
         * @param cropPicture 裁剪后取中图片
         * @param cameraLeft 相机透视区域距离左边的距离
         * @param cameraTop 相机透视区域距离顶部的距离
         * @param bTakeToday true找今日解析，false找同类解析
         */
        void onSearchModeChange(Bitmap cropPicture, int cameraLeft, int cameraTop, boolean bTakeToday);

    }
}
