/*
 * Names the login event for three services: AppsFlyer gets "af_login", while the Firebase and
 * Facebook getters both return plain "login".
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class AfLoginEvent extends AnalyticsEventBase {
    public static final AfLoginEvent INSTANCE = new AfLoginEvent();

    @Override
    public final String getAppsFlyerName() {
        return "af_login";
    }

    @Override
    public final String getFirebaseName() {
        return "login";
    }

    @Override
    public final String getFacebookName() {
        return "login";
    }
}
