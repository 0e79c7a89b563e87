/*
 * Names the ad impression analytics event: the AppsFlyer, Firebase and Facebook getters all return
 * "ad_impression", and callers share the single INSTANCE.
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class AdImpressionEvent extends AnalyticsEventBase {
    public static final AdImpressionEvent INSTANCE = new AdImpressionEvent();

    @Override
    public final String getAppsFlyerName() {
        return "ad_impression";
    }

    @Override
    public final String getFirebaseName() {
        return "ad_impression";
    }

    @Override
    public final String getFacebookName() {
        return "ad_impression";
    }
}
