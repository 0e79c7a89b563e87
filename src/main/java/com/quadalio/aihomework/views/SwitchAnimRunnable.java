package com.quadalio.aihomework.views;

/**
 * Posted task that starts the button's toggle animation (a press held lifts the thumb for a drag);
 * mode is stored but never affects run.
 */
public final class SwitchAnimRunnable implements Runnable {
    public final int mode;
    public final SwitchButton button;

    public SwitchAnimRunnable(SwitchButton switchButton, int i) {
        this.mode = i;
        this.button = switchButton;
    }
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        SwitchButton.startToggleAnimation(this.button);
    }
}
