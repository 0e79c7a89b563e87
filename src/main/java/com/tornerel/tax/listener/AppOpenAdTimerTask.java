/*
 * Counts ticks toward the ad data's max show count for the app-open ad activity and reschedules
 * itself through the activity until that count is met. Nothing happens while the timer is
 * inactive, and while counting is paused the check is rescheduled without counting.
 */
package com.tornerel.tax.listener;

import app.chat.LogUtil2;
import com.tornerel.tax.ui.AppOpenAdActivity;
import com.tornerel.tax.util.CommonUtils;

public class AppOpenAdTimerTask implements Runnable {

    public final AppOpenAdActivity activity;

    public AppOpenAdTimerTask(AppOpenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.timerActive) {
            if (activity.countPaused) {
                AppOpenAdActivity.scheduleValidCheck(activity);
            } else {
                // Each unpaused tick adds one. With a max of 3, the third tick calls
                // onValidCountReached and schedules no further check.
                activity.validCount++;
                LogUtil2.iv("AppOpenAdActivity", "valid number  = " + CommonUtils.getMaxShowCount(activity.adData));
                if (activity.validCount >= CommonUtils.getMaxShowCount(activity.adData)) {
                    activity.onValidCountReached();
                } else  {
                    AppOpenAdActivity.scheduleValidCheck(activity);
                }
            }
        }
    }
}
