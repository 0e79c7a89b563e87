/*
 * Names one analytics event: the AppsFlyer, Firebase and Facebook getters all return
 * "af_6roundscollege", and the static INSTANCE is the shared object.
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class Af6RoundsCollegeEvent extends AnalyticsEventBase {
    public static final Af6RoundsCollegeEvent INSTANCE = new Af6RoundsCollegeEvent();

    @Override
    public final String getAppsFlyerName() {
        return "af_6roundscollege";
    }

    @Override
    public final String getFirebaseName() {
        return "af_6roundscollege";
    }

    @Override
    public final String getFacebookName() {
        return "af_6roundscollege";
    }
}
