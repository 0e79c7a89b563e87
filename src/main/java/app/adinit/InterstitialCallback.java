/*
 * Interstitial ad callback. When an ad shows, it marks the ad as watched for the rating popup
 * chain and reports revenue if ad info is present. When the ad closes, it runs the
 * FlagSetterLambda.True action fixed by the constructor.
 */
package app.adinit;

import com.anythink.core.api.ATAdInfo;
import com.quadalio.aihomework.utils.FlagSetterLambda;
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager;

import app.rating.RatingPopupChain;
import kotlin.jvm.functions.Function0;

public final class InterstitialCallback implements IAdsManager.IInterstitialAdCallback {
    public final Function0 onCloseAction;

    public InterstitialCallback() {
        FlagSetterLambda fsl = FlagSetterLambda.True;
        this.onCloseAction = fsl;
    }

    @Override
    public final void onClose() {
        this.onCloseAction.invoke();
    }

    @Override
    public final void onShow(ATAdInfo atAdInfo) {
        RatingPopupChain.INSTANCE.markWatchedAd();
        // A null ATAdInfo only skips the revenue report; the ad is still marked as watched.
        if (atAdInfo != null) {
            AdLauncher.INSTANCE.reportAdRevenue(atAdInfo);
        }
    }
}
