/*
 * Holds a ScarRewardedAdHandler and a CronetConfig beside three helpers, each built from this
 * instance and an integer code.
 */
package ads2;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import callbacks.EventBridge;

public final class RewardedAdAdapter extends CamMatrices {
    public final ScarRewardedAdHandler rewardedAdHandler;

    public final CronetConfig adListener;

    /**
     * Field initializers run after super(0) but before the constructor body, so the three helpers
     * receive this while rewardedAdHandler and adListener are still null.
     */
    public final ReportBuilder loadHelper =
            new ReportBuilder(this, 0);

    public final EventBridge eventBridge =
            new EventBridge(this, 5);

    public final AdCallback callback =
            new AdCallback(this, 1);

    public RewardedAdAdapter(ScarRewardedAdHandler rewardedAdHandler, CronetConfig adListener) {
        super(0);

        this.rewardedAdHandler = rewardedAdHandler;

        this.adListener = adListener;
    }
}
