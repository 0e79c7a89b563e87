/*
 * Keeps one shared manager that registers the Amazon SDK once and builds ad requests for the
 * adapters. initSDK records the CCPA switch on every call. If the SDK already reports itself
 * initialized, it returns success at once; otherwise it checks again under the instance lock, so
 * concurrent first calls register only once. Every path calls the callback, when it is non-null,
 * before initSDK returns. createAdRequest reads the CCPA flag left by the latest initSDK call,
 * which the banner adapter makes before it requests.
 */
package com.anythink.network.amazon;

import android.content.Context;
import android.text.TextUtils;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.MRAIDPolicy;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.MediationInitCallback;

import java.util.Map;

public class AmazonATInitManager extends ATInitMediation {
    private static String logTag = "AmazonATInitManager";
    private static AmazonATInitManager instance;
    /**
     * Overwritten by each initSDK call, even when the SDK is already initialized, so the most
     * recent params decide whether requests carry the privacy target.
     */
    private boolean ccpaEnabled;

    private AmazonATInitManager() {
    }

    /**
     * The instance is created lazily and checked both outside and inside the class lock. The inner
     * check stops two threads that both saw null from building two managers.
     */
    public static AmazonATInitManager getInstance() {
        if (instance == null) {
            synchronized (AmazonATInitManager.class) {
                if (instance == null) {
                    instance = new AmazonATInitManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initSDK(Context applicationContext, Map<String, Object> params, MediationInitCallback callback) {
        initBlock:
        {
            this.ccpaEnabled = getBooleanFromMap(params, "app_ccpa_switch");
            if (AdRegistration.isInitialized()) {
                if (callback != null) {
                    callback.onSuccess();
                }

            } else {
                // After taking the lock, a thread that waited while another finished registration
                // takes the success path and leaves the block through the break.
                synchronized (this) {
                    if (AdRegistration.isInitialized()) {
                        if (callback != null) {
                            callback.onSuccess();
                        }

                        break initBlock;
                    }

                    String mediaId = getStringFromMap(params, "media_id");
                    // A missing "media_id" fails without registering, so a later call with a valid
                    // id can still initialize.
                    if (TextUtils.isEmpty(mediaId)) {
                        if (callback != null) {
                            callback.onFail("Amazon media_id is empty");
                        }

                        return;
                    }

                    try {
                        if (ATSDK.isNetworkLogDebug()) {
                            // Logging is switched on before registration whenever the framework's
                            // network debug log is on.
                            AdRegistration.enableLogging(true);
                        }
                        // Registration uses the application context obtained from the passed
                        // context, not the passed context itself.
                        AdRegistration.getInstance(mediaId, applicationContext.getApplicationContext());

                        String debugLog;
                        try {
                            // Test mode is on only when "is_test" is exactly "1". The inner try
                            // swallows any failure here so it cannot stop initialization.
                            boolean isDebug = TextUtils.equals(getStringFromMap(params, "is_test"), "1");
                            debugLog = "initSDK() >>> isDebug: " + isDebug;
                            AdRegistration.enableTesting(isDebug);
                        } catch (Throwable ignored) {
                        }

                        // Network info, MRAID versions and policy are set after registration and
                        // before onSuccess, so loads started from the callback see them.
                        AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.OTHER));
                        AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } catch (Throwable e) {
                        if (callback != null) {
                            callback.onFail("Amazon init error: " + e.getMessage());
                        }
                    }
                }
            }

        }
    }

    public final DTBAdRequest createAdRequest() {
        DTBAdRequest request = new DTBAdRequest();
        // When the switch was on in the last initSDK call, each new request gets the "aps_privacy"
        // custom target with a fixed value.
        if (this.ccpaEnabled) {
            request.putCustomTarget("aps_privacy", "1YNN");
        }

        return request;
    }

    @Override
    public String getNetworkName() {
        return "Amazon";
    }

    @Override
    public String getNetworkVersion() {
        return AdRegistration.getVersion();
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.amazon.device.ads.AdRegistration";
    }

    @Override
    public String getAdapterVersion() {
        return "UA_6.4.38";
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTypeTag) {
        return super.setUserDataConsent(context, isConsent, isEUTypeTag);
    }
}
