/*
 * Adapts interstitial show callbacks from the ad SDK into state objects passed to a single
 * Function1 callback. Show, close, click and video error are forwarded. Load results and video
 * start and end do nothing here, so the callback only sees show-phase states.
 */
package ads;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

import app.ads.AdShowState;
import app.ads.ShowCloseState;
import app.ads.ShowErrorState;
import app.ads.ShowSuccessState;

import kotlin.jvm.functions.Function1;

public final class InterstitialListener implements ATInterstitialListener {
    public final Function1 callback;

    public InterstitialListener(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onInterstitialAdClicked(ATAdInfo aTAdInfo) {
        this.callback.invoke(new ShowErrorState(aTAdInfo));
    }

    @Override
    public final void onInterstitialAdClose(ATAdInfo aTAdInfo) {
        // The close state gets no extra info here, unlike the splash close, which passes its
        // dismiss details.
        this.callback.invoke(new ShowCloseState(aTAdInfo, null));
    }

    @Override
    public final void onInterstitialAdLoadFail(AdError adError) {
    }

    @Override
    public final void onInterstitialAdLoaded() {
    }

    @Override
    public final void onInterstitialAdShow(ATAdInfo aTAdInfo) {
        this.callback.invoke(new ShowSuccessState(aTAdInfo));
    }

    @Override
    public final void onInterstitialAdVideoEnd(ATAdInfo aTAdInfo) {
    }

    @Override
    public final void onInterstitialAdVideoError(AdError adError) {
        // No ad info comes with this callback, so the shared FAILED constant is sent.
        this.callback.invoke(AdShowState.FAILED);
    }

    @Override
    public final void onInterstitialAdVideoStart(ATAdInfo aTAdInfo) {
    }
}
