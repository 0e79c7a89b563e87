/*
 * Callback that receives one boolean result, with the same shape as BooleanListener.
 */
package com.quadalio.aihomework.utils;

public interface ResultListener {
    void onResult(boolean result);
}
