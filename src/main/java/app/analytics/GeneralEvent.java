/*
 * Names a general analytics event: the AppsFlyer, Firebase and Facebook getters all return
 * "general", and the static INSTANCE is shared.
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class GeneralEvent extends AnalyticsEventBase {
    public static final GeneralEvent INSTANCE = new GeneralEvent();

    @Override
    public final String getAppsFlyerName() {
        return "general";
    }

    @Override
    public final String getFirebaseName() {
        return "general";
    }

    @Override
    public final String getFacebookName() {
        return "general";
    }
}
