/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.quadalio.aihomework.views;

public interface CaptureGestureCallback {
}
