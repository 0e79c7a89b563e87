/*
 * Names one analytics event: the AppsFlyer, Firebase and Facebook getters all return
 * "af_period_college", and the static INSTANCE is the shared object.
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class AfPeriodCollegeEvent extends AnalyticsEventBase {
    public static final AfPeriodCollegeEvent INSTANCE = new AfPeriodCollegeEvent();

    @Override
    public final String getAppsFlyerName() {
        return "af_period_college";
    }

    @Override
    public final String getFirebaseName() {
        return "af_period_college";
    }

    @Override
    public final String getFacebookName() {
        return "af_period_college";
    }
}
