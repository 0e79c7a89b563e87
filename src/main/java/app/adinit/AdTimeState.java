package app.adinit;

import androidx.lifecycle.h0_2;

import app.launch2.MainViewModel;

public abstract class AdTimeState {
    public static final h0_2 lastAdTimestamp = new h0_2(0L);

    public static h0_2 getLastAdTimestamp() {
        return lastAdTimestamp;
    }

    public static void recordAdShown() {
        long ts = System.currentTimeMillis();
        lastAdTimestamp.k(Long.valueOf(ts));
        // Also publish the timestamp to the main view model.
        MainViewModel.adShownTime.k(Long.valueOf(ts));
    }
}
