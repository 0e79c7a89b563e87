/*
 * Names the math analytics event: the AppsFlyer, Firebase and Facebook getters all return "math",
 * and the static INSTANCE is shared.
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class MathEvent extends AnalyticsEventBase {
    public static final MathEvent INSTANCE = new MathEvent();

    @Override
    public final String getAppsFlyerName() {
        return "math";
    }

    @Override
    public final String getFirebaseName() {
        return "math";
    }

    @Override
    public final String getFacebookName() {
        return "math";
    }
}
