package ui;

import com.unity3d.scar.adapter.common.h_2;

import hybrid.HybridController;

/**
 * Stores a mode chosen at construction. Every mode passes b through to the superclass unchanged.
 */
public final class SwitchableAdapter extends h_2 {
    public final int mode;

    public SwitchableAdapter(int switchId) {
        this.mode = switchId;
    }

    @Override
    public final void b(HybridController H) {
        switch (this.mode) {
            case 0:
                super.b(H);
                return;
            default:
                super.b(H);
                return;
        }
    }
}
