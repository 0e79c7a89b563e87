/*
 * Initializes DravivanAds once per process through a lazily created singleton. It reads the app
 * key from manifest metadata, adds a "mediation" local extra, and forwards the outcome to the
 * caller's InitCallback. The static flag is set on success and cleared on error, so after a
 * failure the next call retries. After a success, later calls get onSuccess synchronously, inside
 * init, without contacting the SDK.
 */
package com.dravivan.sdk.mediation.topon;

import android.content.Context;

import com.dravivan.sdk.InitConfiguration;
import com.dravivan.sdk.ad.utils.AdsUtil;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.dravivan.sdk.utils.SdkUtil;
import com.dravivan.sdk.utils.error.InternalError;
import com.dravivan.sdk.utils.log.AdLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide guard so DravivanAds.init runs once after a success, shared by all adapter types.
 */
public class ZDravivanInitManager {

    /**
     * Starts false; only the two init callbacks below change it.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean();

    private ZDravivanInitManager() {
    }

    /**
     * The JVM creates instance once, when InnerHolder is first initialized on the first
     * getInstance call, with no explicit locking.
     */
    public static class InnerHolder {
        public static final ZDravivanInitManager instance = new ZDravivanInitManager();

        private InnerHolder() {
        }
    }

    public static ZDravivanInitManager getInstance() {
        return InnerHolder.instance;
    }

    /**
     * The callback must be non-null, since every branch calls it. logEnable and the app key lookup
     * matter only while the flag is false; once initialized, both are ignored.
     */
    public void init(Context context, boolean logEnable, InitCallback callback) {
        AdLog.getSingleton().LogD("[TopOnAdapter] initialized, initialized = " + initialized.get());
        // Two calls made before the first success can both start DravivanAds.init, because the flag
        // is only checked, not claimed.
        if (!initialized.get()) {
            String appKey = SdkUtil.retrieveAppKeyFromMetadata(context);
            AdLog.getSingleton().LogD("[TopOnAdapter] initialize, appKey = " + appKey);
            HashMap<String, Object> localExtras = new HashMap<>();
            localExtras.put("mediation", "top_on");
            DravivanAds.init(new InitConfiguration.Builder()
                            .appKey(appKey)
                            .logEnable(logEnable)
                            .localExtra(localExtras)
                            .build(),
                    new InitCallback() {
                        @Override
                        public void onSuccess() {
                            // The flag is set before the caller is notified, so an init call made
                            // from inside callback.onSuccess takes the fast path.
                            initialized.set(true);
                            AdLog.getSingleton().LogD("[TopOnAdapter] initialize, onSuccess");
                            AdsUtil.reportInitEventWithAdapter(203, "top_on", appKey, "");
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(InternalError internalError) {
                            // Clearing the flag lets the next init call run DravivanAds.init
                            // again.
                            initialized.set(false);
                            AdLog.getSingleton().LogD("[TopOnAdapter] initialize, result = " + internalError);
                            String message = "";
                            if (internalError != null) {
                                message = internalError.toString();
                            }
                            AdsUtil.reportInitEventWithAdapter(204, "top_on", appKey, message);
                            callback.onError(internalError);
                        }
                    });
        } else {
            AdLog.getSingleton().LogD("[TopOnAdapter] initialized, callback success");
            callback.onSuccess();
        }
    }

}
