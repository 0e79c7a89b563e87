/*
 * Runnable that reveals the close button and its tap area, but only while both the close button
 * and the countdown view are hidden.
 */
package com.tornerel.tax.listener;

import com.tornerel.tax.ui.TaxVideoActivity;

public class ControlsRevealTask implements Runnable {
    public final TaxVideoActivity activity;

    public ControlsRevealTask(TaxVideoActivity activity2) {
        this.activity = activity2;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The values 8 and 0 are View.GONE and View.VISIBLE.
        if (this.activity.closeButton.getVisibility() == 8 && this.activity.countdownView.getVisibility() == 8) {
            this.activity.closeButton.setVisibility(0);
            this.activity.closeArea.setVisibility(0);
        }
    }
}
