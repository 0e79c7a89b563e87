/*
 * Holds a reference to a MultipleSnapsView behind the ViewCallbackMarker type and adds no
 * behaviour.
 */
package com.quadalio.aihomework.views;

public final class MultipleSnapsListener implements ViewCallbackMarker {
    public final MultipleSnapsView snapsView;

    public MultipleSnapsListener(MultipleSnapsView snapsView) {
        this.snapsView = snapsView;
    }
}
