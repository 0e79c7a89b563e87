/*
 * Receives playback callbacks from the app-open ad activity's media view and turns them into
 * countdown updates, listener callbacks, reported events and measurement events. On start it sets
 * the countdown, hides the loading view and reports PLAY_START. Progress reports quartile events.
 * Completion reports PLAY_COMPLETE and stops playback. Errors go to the activity's video error
 * handler with code 405. Mute, unmute and buffer updates are ignored.
 */
package com.tornerel.tax.listener;

import android.view.View;

import com.tornerel.tax.report.EventReporter;
import com.tornerel.tax.ui.AppOpenAdActivity;
import com.tornerel.tax.ui.TaxMediaView;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOpenAdVideoListener implements TaxMediaView.VideoPlayerListener {

    public final AppOpenAdActivity activity;

    public AppOpenAdVideoListener(AppOpenAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Integer division turns the length into whole seconds, and the countdown is capped at
        // maxCountdownSeconds. For example, a 45500 ms video with a cap of 30 shows "30s", while
        // 12800 ms shows "12s".
        int duration = activity.mediaView.getVideoLength() / 1000;
        activity.countdownSeconds = (duration > activity.maxCountdownSeconds ? activity.maxCountdownSeconds : duration);
        activity.countdownText.setText(activity.countdownSeconds + "s");
        // Queues the first countdown message, what 0, to the countdown handler one second ahead.
        activity.countdownHandler.sendEmptyMessageDelayed(0, 1 * 1000);
        if (activity.adListener != null) {
            activity.adListener.onAdVideoStart();
        }
        activity.loadingView.setVisibility(View.GONE);

        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put("totalDuration", activity.mediaView.getVideoLength());
            // Elapsed time since the activity's startTime is added only when the strategy config
            // is verbose; each link of the chain is null-checked first.
            if (activity.adData != null
                    && activity.adData.strategy != null
                    && activity.adData.strategy.config != null
                    && activity.adData.strategy.config.verbose) {
                eventProperties.put("spendTime",
                        System.currentTimeMillis() - activity.startTime);
            }
        } catch (JSONException e) {
            // A JSON error is rethrown unchecked, so it would propagate out of the player
            // callback.
            throw new RuntimeException(e);
        }
        EventReporter.reportTimedWithExtras(activity, activity.adParams.unitId, "PLAY_START", 0, activity.adData,
                eventProperties, null);
        // Progress 0 is tracked after PLAY_START is reported. The activity is then told playback
        // began, and the OM bufferStart event is sent last.
        AppOpenAdActivity.trackVideoProgress(activity, 0);

        activity.onVideoStarted();

        if (activity.mediaEvents != null) activity.mediaEvents.bufferStart();
    }

    @Override
    public void onError() {
        AppOpenAdActivity.handleVideoError(activity, "405");
    }

    @Override
    public void onUnmute() {

    }

    @Override
    public void onComplete() {
        // Status 1 is recorded on the tracking info before the listener's end callback and before
        // PLAY_COMPLETE is reported.
        activity.trackingInfo.updateStatus(1);
        if (activity.adListener != null) {
            activity.adListener.onAdVideoEnd();
        }
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put("totalDuration", activity.mediaView.getVideoLength());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        EventReporter.reportTimedWithExtras(activity, activity.adParams.unitId, "PLAY_COMPLETE", 0, activity.adData,
                eventProperties, null);
        AppOpenAdActivity.trackVideoProgress(activity, 100);
        // Playback stops only after the 100% mark is tracked, and bufferFinish pairs with the
        // bufferStart sent on start.
        if (activity.mediaView != null) activity.mediaView.stopPlayback();
        if (activity.mediaEvents != null) activity.mediaEvents.bufferFinish();
    }

    @Override
    public void onMute() {

    }

    @Override
    public void onBufferUpdate(int time, int percentage) {

    }

    @Override
    public void onProgress(int progress) {
        // Only the exact values 25, 50 and 75 report a quartile event, so a jump from 24 to 26
        // reports none. trackVideoProgress still receives every value.
        int t_duration_ms = activity.mediaView.getVideoLength();
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put("totalDuration", t_duration_ms);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        if (progress == 25) {
            EventReporter.reportTimedWithExtras(activity, activity.adParams.unitId, "PLAY_25", 0, activity.adData,
                    eventProperties, null);
        } else if (progress == 50) {
            EventReporter.reportTimedWithExtras(activity, activity.adParams.unitId, "PLAY_50", 0, activity.adData,
                    eventProperties, null);
        } else if (progress == 75) {
            EventReporter.reportTimedWithExtras(activity, activity.adParams.unitId, "PLAY_75", 0, activity.adData,
                    eventProperties, null);
        }
        AppOpenAdActivity.trackVideoProgress(activity, progress);
    }
}
