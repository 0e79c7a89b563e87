/*
 * No-argument callback; ConfirmDialogHelper calls it when its confirm button is tapped.
 */
package com.quadalio.aihomework.utils;

public interface CloseListener {
    void onClose();
}
