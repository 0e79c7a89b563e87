package com.quadalio.aihomework.views;

/**
 * Told when the result sheet's close button is tapped.
 */
public interface CaptureResultCallback {
    void onCloseClick();
}
