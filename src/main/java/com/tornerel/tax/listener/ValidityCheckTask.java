/*
 * Periodic check that counts visibility ticks on the video activity. It calls
 * onVisibilityValidated once the count reaches the configured maximum, and reschedules itself
 * otherwise.
 */
package com.tornerel.tax.listener;

import app.chat.LogUtil2;
import com.tornerel.tax.ui.TaxVideoActivity;
import com.tornerel.tax.util.CommonUtils;

public class ValidityCheckTask implements Runnable {
    public final TaxVideoActivity activity;

    public ValidityCheckTask(TaxVideoActivity activity2) {
        this.activity = activity2;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Once visibilityCheckRunning is false, the task neither counts nor reschedules, which
        // ends the loop.
        if (this.activity.visibilityCheckRunning) {
            if (!this.activity.countingSuspended) {
                this.activity.validCount++;
                LogUtil2.iv("TaxVideoActivity", "valid number  = " + CommonUtils.getMaxShowCount(this.activity.adConfig));
                // With a maximum of 3, the third counted run calls onVisibilityValidated and stops
                // rescheduling.
                if (this.activity.validCount >= CommonUtils.getMaxShowCount(this.activity.adConfig)) {
                    this.activity.onVisibilityValidated();
                } else {
                    TaxVideoActivity.scheduleVisibilityCheck(this.activity);
                }
            } else {
                // While counting is suspended, the task keeps polling without adding to
                // validCount.
                TaxVideoActivity.scheduleVisibilityCheck(this.activity);
            }
        }
    }
}
