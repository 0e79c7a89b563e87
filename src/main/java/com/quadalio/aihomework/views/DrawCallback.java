package com.quadalio.aihomework.views;

/**
 * Listener a crop view takes for its drawing.
 */
public interface DrawCallback {
}
