/*
 * Implements AdStateCallback with empty bodies, so calling onResult or onFinished has no effect
 * whatever arguments are passed.
 */
package app.ad.splash;

import ad.cache.AdStateCallback;

import app.ads.BusinessAdError;
import app.ads.BusinessAdInfo;

/**
 * 空实现的广告状态回调
 */
public final class NoOpListener implements AdStateCallback {

    @Override
    public final void onResult(boolean success, boolean cached, BusinessAdInfo adInfo, BusinessAdError adError) {
    }

    @Override
    public final void onFinished(boolean dismissed) {
    }
}
