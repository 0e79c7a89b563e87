/*
 * Holds the time of the last shown ad in epoch milliseconds, starting at 0. recordAdShown stamps
 * one shared current time into both this value and the main view model's splash timestamp.
 */
package app.adinit;

import androidx.lifecycle.MutableLiveData;

import app.launch2.MainViewModel;

public abstract class AdTimeState {
    public static final MutableLiveData<Long> lastAdTimestamp = new MutableLiveData<>(0L);

    public static MutableLiveData<Long> getLastAdTimestamp() {
        return lastAdTimestamp;
    }

    /**
     * Uses LiveData.setValue, so this must run on the main thread.
     */
    public static void recordAdShown() {
        long ts = System.currentTimeMillis();
        lastAdTimestamp.setValue(Long.valueOf(ts));
        // Also publish the timestamp to the main view model.
        MainViewModel.Companion.getSplashTimestamp().setValue(Long.valueOf(ts));
    }
}
