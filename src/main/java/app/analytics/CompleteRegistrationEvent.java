/*
 * Names the registration event with a different name on each service: "af_complete_registration"
 * for AppsFlyer, "sign_up" for Firebase and "EVENT_NAME_COMPLETED_REGISTRATION" for Facebook.
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class CompleteRegistrationEvent extends AnalyticsEventBase {
    public static final CompleteRegistrationEvent INSTANCE = new CompleteRegistrationEvent();

    @Override
    public final String getAppsFlyerName() {
        return "af_complete_registration";
    }

    @Override
    public final String getFirebaseName() {
        return "sign_up";
    }

    @Override
    public final String getFacebookName() {
        return "EVENT_NAME_COMPLETED_REGISTRATION";
    }
}
