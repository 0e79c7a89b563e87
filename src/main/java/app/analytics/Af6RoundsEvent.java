/*
 * Names one analytics event: the AppsFlyer, Firebase and Facebook getters all return "af_6rounds",
 * and the static INSTANCE is the shared object.
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class Af6RoundsEvent extends AnalyticsEventBase {
    public static final Af6RoundsEvent INSTANCE = new Af6RoundsEvent();

    @Override
    public final String getAppsFlyerName() {
        return "af_6rounds";
    }

    @Override
    public final String getFirebaseName() {
        return "af_6rounds";
    }

    @Override
    public final String getFacebookName() {
        return "af_6rounds";
    }
}
