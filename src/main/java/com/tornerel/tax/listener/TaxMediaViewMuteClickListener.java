/*
 * Toggles mute on the media view when the mute button is clicked. It flips the view's muted flag
 * and swaps the button image. When a player exists, it also sets the volume to 0 or 1, reports the
 * change to OM media events and notifies the video listener.
 */
package com.tornerel.tax.listener;

import android.view.View;

import com.tornerel.tax.R;
import com.tornerel.tax.ui.TaxMediaView;

public class TaxMediaViewMuteClickListener implements View.OnClickListener {

    public final TaxMediaView view;

    public TaxMediaViewMuteClickListener(TaxMediaView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Clicks after release are ignored, so a released player is never touched.
        if (view.isReleased)
            return;
        TaxMediaView.setMuted(view, !view.isMuted);
        // The flag is read after the toggle, so this branch follows the new state.
        if (view.isMuted) {
            view.muteButton.setBackgroundResource(R.drawable.tornerel_inner_video_mute);
            // Without a player only the icon changes; no volume is applied and no listener is
            // notified.
            if (null != view.mediaPlayer) {
                float volume = 0;
                view.mediaPlayer.setVolume(volume, volume);

                // The volume change is reported only when both the media events and the ad session
                // are set.
                if (view.mediaEvents != null && view.adSession != null) {
                    view.mediaEvents.volumeChange(volume);
                }
                if (null != view.videoListener) {
                    view.videoListener.onMute();
                }
            }
        } else {
            view.muteButton.setBackgroundResource(R.drawable.tornerel_inner_video_no_mute);
            if (null != view.mediaPlayer) {
                float volume = 1.0f;
                view.mediaPlayer.setVolume(volume, volume);

                if (view.mediaEvents != null && view.adSession != null) {
                    view.mediaEvents.volumeChange(volume);
                }
                if (null != view.videoListener) {
                    view.videoListener.onUnmute();
                }
            }
        }
    }
}
