package com.dradenor.camera.util;

/**
 * Single-method callback; whoever holds an implementer calls demoViewDismiss on it.
 */
public interface DismissListener {
    void demoViewDismiss();
}
