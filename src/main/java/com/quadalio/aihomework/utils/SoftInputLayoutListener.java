/*
 * Global layout callback that recomputes the keyboard height through KeyboardUtils and notifies
 * the listener only when the height differs from the last value.
 */
package com.quadalio.aihomework.utils;

import android.view.ViewTreeObserver;
import android.view.Window;

public final class SoftInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Window window;

    /**
     * A one-element array holding the last reported height, shared with the code that registers
     * this listener and seeds it.
     */
    public final int[] heights;

    public final OnSoftInputChangedListener listener;

    public SoftInputLayoutListener(Window window, int[] heights, OnSoftInputChangedListener listener) {
        this.window = window;
        this.heights = heights;
        this.listener = listener;
    }

    @Override
    public final void onGlobalLayout() {
        int decorViewInvisibleHeight = KeyboardUtils.getDecorViewInvisibleHeight(this.window);
        int[] iArr = this.heights;

        // Calls the listener before storing the new height. Repeated layouts at the same height,
        // for example 774 and then 774 again, notify only once.
        if (iArr[0] != decorViewInvisibleHeight) {
            this.listener.onHeightChanged(decorViewInvisibleHeight);
            iArr[0] = decorViewInvisibleHeight;
        }
    }
}
