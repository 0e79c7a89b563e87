/*
 * Names the translate analytics event: the AppsFlyer, Firebase and Facebook getters all return
 * "translate", and the static INSTANCE is shared.
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class TranslateEvent extends AnalyticsEventBase {
    public static final TranslateEvent INSTANCE = new TranslateEvent();

    @Override
    public final String getAppsFlyerName() {
        return "translate";
    }

    @Override
    public final String getFirebaseName() {
        return "translate";
    }

    @Override
    public final String getFacebookName() {
        return "translate";
    }
}
