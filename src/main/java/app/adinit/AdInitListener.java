/*
 * Logs the adapter status map under the AdController tag when Google Mobile Ads reports that
 * initialization is done; InitTopOnCoroutine passes it to MobileAds.initialize.
 */
package app.adinit;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.chat.LogUtil2;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        LogUtil2.info("AdController", "MobileAds.initialize# status=" + status.getAdapterStatusMap());
    }
}
