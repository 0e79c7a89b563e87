package app.adinit;

import androidx.lifecycle.MutableLiveData;

import app.launch2.MainViewModel;

public abstract class AdTimeState {
    public static final MutableLiveData lastAdTimestamp = new MutableLiveData(0L);

    public static MutableLiveData getLastAdTimestamp() {
        return lastAdTimestamp;
    }

    public static void recordAdShown() {
        long ts = System.currentTimeMillis();
        lastAdTimestamp.setValue(Long.valueOf(ts));
        // Also publish the timestamp to the main view model.
        MainViewModel.adShownTime.setValue(Long.valueOf(ts));
    }
}
