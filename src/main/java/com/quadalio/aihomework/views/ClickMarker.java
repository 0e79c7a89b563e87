package com.quadalio.aihomework.views;

/**
 * Told when the result sheet's guide is tapped away.
 */
public interface ClickMarker {
    void onGuideClose();
}
