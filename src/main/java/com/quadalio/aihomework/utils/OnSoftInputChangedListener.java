/*
 * Callback that receives a new soft keyboard height, measured in pixels.
 */
package com.quadalio.aihomework.utils;

public interface OnSoftInputChangedListener {

    void onHeightChanged(int softKeyboardHeight);
}
