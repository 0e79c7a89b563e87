/*
 * Names the app-open event: the AppsFlyer, Firebase and Facebook getters all return the same
 * "appOpen", and the static INSTANCE is shared.
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class AppOpenEvent extends AnalyticsEventBase {
    public static final AppOpenEvent INSTANCE = new AppOpenEvent();

    @Override
    public final String getAppsFlyerName() {
        return "appOpen";
    }

    @Override
    public final String getFirebaseName() {
        return "appOpen";
    }

    @Override
    public final String getFacebookName() {
        return "appOpen";
    }
}
