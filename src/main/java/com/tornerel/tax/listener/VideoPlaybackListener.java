/*
 * Turns media view playback callbacks into UI changes on the video activity and into tracking
 * reports. Start hides the loading view, reports PLAY_START with progress 0, shows the countdown
 * and controls, and begins the visibility check. Quartile callbacks report PLAY_25, PLAY_50 and
 * PLAY_75, and completion reports PLAY_COMPLETE with progress 100 and stops playback. Progress
 * ticks drive the countdown text, reward granting and the swap between skip and close controls.
 * Every piece of state read or written lives on the shared activity instance.
 */
package com.tornerel.tax.listener;

import com.tornerel.tax.core.impression.AdVideoListener;
import com.tornerel.tax.core.report.EventReporter;
import com.tornerel.tax.ui.TaxMediaView;
import com.tornerel.tax.ui.TaxVideoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlaybackListener implements TaxMediaView.VideoStateListener {
    public final TaxVideoActivity activity;

    public VideoPlaybackListener(TaxVideoActivity activity2) {
        this.activity = activity2;
    }

    @Override // com.tornerel.tax.ui.TaxMediaView.VideoStateListener
    public void onVideoPrepared() {
    }

    @Override // com.tornerel.tax.ui.TaxMediaView.VideoStateListener
    public void onVideoStart() {
        AdVideoListener adVideoListener = this.activity.adVideoListener;
        if (adVideoListener != null) {
            adVideoListener.onAdVideoStart();
        }
        this.activity.loadingView.setVisibility(8);
        JSONObject extras = new JSONObject();
        try {
            extras.put("totalDuration", this.activity.mediaView.getVideoLength());
            // spendTime, the milliseconds since loadStartTime, is added only when the strategy
            // config has verbose set; each link of the chain is null-checked first.
            if (this.activity.adConfig != null && this.activity.adConfig.strategy != null && this.activity.adConfig.strategy.config != null && this.activity.adConfig.strategy.config.verbose) {
                extras.put("spendTime", System.currentTimeMillis() - this.activity.loadStartTime);
            }
            EventReporter.reportTimedWithExtras(this.activity, this.activity.adModel.tracking, "PLAY_START", 0, this.activity.adConfig, extras, null);
            TaxVideoActivity.reportProgress(this.activity, 0);
            this.activity.countdownView.setVisibility(0);
            this.activity.playControls.setVisibility(0);
            this.activity.startVisibilityCheck();
            if (this.activity.mediaEvents != null) {
                this.activity.mediaEvents.bufferStart();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override // com.tornerel.tax.ui.TaxMediaView.VideoStateListener
    public void onVideoError() {
        // An error reports code 405 and then runs the same end-of-playback path as completion, but
        // without the completion report or listener callback.
        TaxVideoActivity.reportError(this.activity, "405");
        this.activity.onPlaybackEnded();
    }

    @Override // com.tornerel.tax.ui.TaxMediaView.VideoStateListener
    public void onVideoPause() {
    }

    @Override // com.tornerel.tax.ui.TaxMediaView.VideoStateListener
    public void onVideoComplete() {
        this.activity.playbackStateTracker.update(1);
        this.activity.onPlaybackEnded();
        AdVideoListener adVideoListener = this.activity.adVideoListener;
        if (adVideoListener != null) {
            adVideoListener.onAdVideoEnd();
        }
        JSONObject extras = new JSONObject();
        try {
            extras.put("totalDuration", this.activity.mediaView.getVideoLength());
            EventReporter.reportTimedWithExtras(this.activity, this.activity.adModel.tracking, "PLAY_COMPLETE", 0, this.activity.adConfig, extras, null);
            TaxVideoActivity.reportProgress(this.activity, 100);
            if (this.activity.mediaView != null) {
                this.activity.mediaView.stopPlayback();
            }
            if (this.activity.mediaEvents != null) {
                this.activity.mediaEvents.bufferFinish();
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override // com.tornerel.tax.ui.TaxMediaView.VideoStateListener
    public void onVideoProgress(int position, int extra) {
        // Whole seconds left, truncated: a length of 30000 ms at position 12500 gives 17, which is
        // shown in the countdown; at position 29500 it gives 0 and the else branch runs.
        int remainingSeconds = (this.activity.mediaView.getVideoLength() - position) / 1000;
        if (remainingSeconds > 0) {
            this.activity.countdownView.setText(remainingSeconds + "");
            // adType 1 uses rewardSeconds and cacheTime as thresholds, and other types use
            // skipSeconds and expireTime. The seconds threshold is compared with position/1000 and
            // the millis one with position directly.
            int thresholdSeconds = this.activity.adType == 1 ? this.activity.rewardSeconds : this.activity.skipSeconds;
            long thresholdMillis = this.activity.adType == 1 ? this.activity.adConfig.strategy.config.cacheTime : this.activity.adConfig.strategy.config.expireTime;
            // The threshold logic applies only when the video is longer than the seconds
            // threshold. With a 4000 ms duration and a 5 s threshold, 4 > 5 fails and the controls
            // stay as they are.
            if (this.activity.mediaView.getDuration() / 1000 > thresholdSeconds) {
                if (this.activity.adType == 1 && position / 1000 > thresholdSeconds && !this.activity.rewardGranted) {
                    TaxVideoActivity.setRewardGranted(this.activity, true);
                }
                if (position / 1000 > thresholdSeconds) {
                    TaxVideoActivity.onSkipThresholdReached(this.activity);
                }
                // Past the seconds threshold, the skip controls replace the close controls unless
                // skipHidden is set.
                if (position / 1000 > thresholdSeconds && !this.activity.skipHidden) {
                    this.activity.skipButton.setVisibility(0);
                    this.activity.skipLabel.setVisibility(0);
                    this.activity.closeButton.setVisibility(8);
                    this.activity.closeArea.setVisibility(8);
                }
                // This is checked after the skip block, so once position exceeds the millis
                // threshold the close controls win on the same tick.
                if (((long) position) > thresholdMillis) {
                    this.activity.skipButton.setVisibility(8);
                    this.activity.skipLabel.setVisibility(8);
                    this.activity.closeButton.setVisibility(0);
                    this.activity.closeArea.setVisibility(0);
                }
            }
        } else {
            // When no whole second remains, the reward is granted for adType 1 and the skip
            // threshold hook runs without any duration check.
            if (this.activity.adType == 1 && !this.activity.rewardGranted) {
                TaxVideoActivity.setRewardGranted(this.activity, true);
            }
            TaxVideoActivity.onSkipThresholdReached(this.activity);
        }
    }

    @Override // com.tornerel.tax.ui.TaxMediaView.VideoStateListener
    public void onVideoQuartile(int percent) {
        TaxVideoActivity videoActivity = this.activity;
        int videoLength = videoActivity.mediaView.getVideoLength();
        JSONObject extras = new JSONObject();
        try {
            extras.put("totalDuration", videoLength);
            // Other percent values send no named event but still reach reportProgress.
            if (percent == 25) {
                EventReporter.reportTimedWithExtras(videoActivity, videoActivity.adModel.tracking, "PLAY_25", 0, videoActivity.adConfig, extras, null);
            } else if (percent == 50) {
                EventReporter.reportTimedWithExtras(videoActivity, videoActivity.adModel.tracking, "PLAY_50", 0, videoActivity.adConfig, extras, null);
            } else if (percent == 75) {
                EventReporter.reportTimedWithExtras(videoActivity, videoActivity.adModel.tracking, "PLAY_75", 0, videoActivity.adConfig, extras, null);
            }
            TaxVideoActivity.reportProgress(this.activity, percent);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
