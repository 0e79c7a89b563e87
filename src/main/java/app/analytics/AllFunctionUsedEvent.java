/*
 * Names one analytics event: the AppsFlyer, Firebase and Facebook getters all return
 * "all_function_used", and the static INSTANCE is the shared object.
 */
package app.analytics;

import analytics.AnalyticsEventBase;

public final class AllFunctionUsedEvent extends AnalyticsEventBase {
    public static final AllFunctionUsedEvent INSTANCE = new AllFunctionUsedEvent();

    @Override
    public final String getAppsFlyerName() {
        return "all_function_used";
    }

    @Override
    public final String getFirebaseName() {
        return "all_function_used";
    }

    @Override
    public final String getFacebookName() {
        return "all_function_used";
    }
}
