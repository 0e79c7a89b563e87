package com.quadalio.aihomework.views;

/**
 * The crop window's listener: told when the user leaves the crop window or confirms its frame.
 */
public interface CaptureViewCallback {
    void onCropCancel();

    void onCropConfirm();
}
