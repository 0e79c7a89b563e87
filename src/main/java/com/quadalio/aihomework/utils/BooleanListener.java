/*
 * Callback that receives one boolean result.
 */
package com.quadalio.aihomework.utils;

public interface BooleanListener {
    void onResult(boolean result);
}
