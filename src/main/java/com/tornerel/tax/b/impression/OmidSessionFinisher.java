/*
 * Finishes the renderer's OMID session and nulls it, so a repeat run does nothing; the visibility
 * loop posts it to the main thread.
 */
package com.tornerel.tax.b.impression;

public class OmidSessionFinisher implements Runnable {
    public final NativeAdRenderer renderer;

    public OmidSessionFinisher(NativeAdRenderer adView) {
        this.renderer = adView;
    }

    @Override
    public void run() {
        if (renderer.adSession != null) {
            renderer.adSession.finish();
            renderer.adSession = null;
        }
    }
}
