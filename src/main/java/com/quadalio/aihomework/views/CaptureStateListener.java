package com.quadalio.aihomework.views;

/**
 * Told by the floating capture button how far it was dragged, so that its window follows.
 */
public interface CaptureStateListener {
    void updatePosition(int dx, int dy);
}
