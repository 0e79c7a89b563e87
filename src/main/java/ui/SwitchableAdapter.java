package ui;

import com.unity3d.scar.adapter.common.ControllerBinder;

import hybrid.HybridController;

/**
 * Stores a mode chosen at construction. Every mode passes bind through to the superclass unchanged.
 */
public final class SwitchableAdapter extends ControllerBinder {
    public final int mode;

    public SwitchableAdapter(int switchId) {
        this.mode = switchId;
    }

    @Override
    public final void bind(HybridController H) {
        switch (this.mode) {
            case 0:
                super.bind(H);
                return;
            default:
                super.bind(H);
                return;
        }
    }
}
