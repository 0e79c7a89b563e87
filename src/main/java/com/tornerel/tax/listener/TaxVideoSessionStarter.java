/*
 * Sets up Open Measurement tracking for the video activity and is run as a task. It creates an
 * OMID ad session and stores it on the activity together with its ad events and media events. The
 * media view receives these where it lacks its own. It then registers the ad container, adds
 * friendly obstructions, starts the session and fires the loaded event. Any throwable is
 * swallowed, so a failure stops setup at that step without reaching the caller.
 */
package com.tornerel.tax.listener;

import android.text.TextUtils;

import com.iab.omid.library.taurusx.adsession.AdEvents;
import com.iab.omid.library.taurusx.adsession.CreativeType;
import com.iab.omid.library.taurusx.adsession.media.MediaEvents;
import com.iab.omid.library.taurusx.adsession.media.Position;
import com.iab.omid.library.taurusx.adsession.media.VastProperties;
import com.tornerel.tax.api.TorneRelAds;
import com.tornerel.tax.core.OmSdkHelper;
import com.tornerel.tax.ui.TaxVideoActivity;

public class TaxVideoSessionStarter implements Runnable {

    public final TaxVideoActivity activity;

    public TaxVideoSessionStarter(TaxVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Nothing is created once the activity is destroyed.
            if (!activity.isDestroyed) {
                // The ad counts as video only when the VAST config is present and its disk media
                // file URL is non-empty; otherwise the session is typed as native display.
                boolean isVideo = activity.vastConfig != null
                        && !TextUtils.isEmpty(activity.vastConfig.getDiskMediaFileUrl());
                activity.adSession = OmSdkHelper.createAdSession(TorneRelAds.getContext(),
                        null, isVideo ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY,
                        activity.vastConfig);
                // A null session from createAdSession skips event creation and the rest of setup.
                if (activity.adSession != null) {
                    activity.adEvents = AdEvents.createAdEvents(activity.adSession);
                    activity.mediaEvents = MediaEvents.createMediaEvents(activity.adSession);
                    if (isVideo && activity.mediaView != null) {
                        // Values the media view already holds are kept; only null fields are
                        // filled in from the activity.
                        if (activity.mediaView.adSession == null) {
                            activity.mediaView.adSession = activity.adSession;
                        }
                        if (activity.mediaView.mediaEvents == null) {
                            activity.mediaView.mediaEvents = activity.mediaEvents;
                        }
                    }
                    // The container is registered and the obstructions are added before start() is
                    // called.
                    activity.adSession.registerAdView(activity.adContainer);
                    TaxVideoActivity.addFriendlyObstructions(activity);
                    activity.adSession.start();
                    // loaded follows start(). For video it carries skippable-media properties:
                    // activity.skipSeconds as the offset, auto-play true, standalone position.
                    if (null != activity.adEvents) {
                        if (isVideo) {
                            // skip offset in seconds
                            VastProperties vastProperties = VastProperties.createVastPropertiesForSkippableMedia(activity.skipSeconds, true, Position.STANDALONE);
                            activity.adEvents.loaded(vastProperties);
                        } else {
                            activity.adEvents.loaded();
                        }
                    }
                }
            }
        } catch (Throwable ignore) {

        }
    }
}
