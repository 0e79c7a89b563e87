/*
 * Posted to the main thread by renderAd() to open an OMID native-display session for the
 * renderer's ad. It stores the session and its AdEvents on the renderer and registers the
 * container as the ad view. It also declares each collected friendly view as an obstruction,
 * starts the session and signals loaded. OmidSessionFinisher later ends the session it leaves on
 * the renderer.
 */
package com.tornerel.tax.b.impression;

import android.view.View;
import android.view.ViewGroup;

import com.iab.omid.library.taurusx.adsession.AdEvents;
import com.iab.omid.library.taurusx.adsession.CreativeType;
import com.iab.omid.library.taurusx.adsession.FriendlyObstructionPurpose;
import com.tornerel.tax.api.TorneRelAds;
import com.tornerel.tax.core.AdSessionFactory;

import java.util.ArrayList;

import codec.StringDecoder;

public class OmidSessionStarter implements Runnable {
    public final ViewGroup container;
    public final ArrayList friendlyViews;
    public final NativeAdRenderer renderer;

    public OmidSessionStarter(NativeAdRenderer renderer, ViewGroup container, ArrayList friendlyViews) {
        this.renderer = renderer;
        this.container = container;
        this.friendlyViews = friendlyViews;
    }

    @Override
    public void run() {
        try {
            // A null session from the factory skips all setup and leaves adSession null, so the
            // finisher has nothing to end.
            renderer.adSession = AdSessionFactory.createSession(TorneRelAds.getContext(), null, CreativeType.NATIVE_DISPLAY, renderer.adDetail);
            if (renderer.adSession != null) {
                renderer.adEvents = AdEvents.createAdEvents(renderer.adSession);
                if (renderer.adSession != null) {
                    renderer.adSession.registerAdView(container);
                    if (friendlyViews != null) {
                        // Null entries are skipped, and each view is declared with purpose OTHER
                        // and no reason string.
                        for (View view : (ArrayList<View>) friendlyViews) {
                            if (view != null) {
                                renderer.adSession.addFriendlyObstruction(view, FriendlyObstructionPurpose.OTHER, null);
                            }
                        }
                    }
                }
                // The ad view and obstructions are registered before start(), and the loaded event
                // is sent only after the session has started.
                renderer.adSession.start();
                if (renderer.adEvents != null) {
                    renderer.adEvents.loaded();
                }
            }
        } catch (Throwable e) {
            // Any failure, including one from the OMID library, is swallowed; the renderer keeps
            // whatever session was assigned before the throw.
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
