package analytics;

/**
 * One analytics event, named for each backend it can go to: AppsFlyer (and the app's own report),
 * Firebase and Facebook.
 */
public abstract class AnalyticsEventBase {

    public abstract String getAppsFlyerName();

    public abstract String getFirebaseName();

    public abstract String getFacebookName();
}
