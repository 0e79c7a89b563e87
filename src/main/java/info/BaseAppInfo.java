package info;

/**
 * The app's identity as the shared libraries ask for it: its ids, channel, version and build kind.
 * {@link app.appinfo.AppInfoProvider} answers from the app's globals.
 */
public abstract class BaseAppInfo {
    public abstract String getAdid();

    public abstract String getAppId();

    public abstract String getChannel();

    public abstract String getCuid();

    public abstract String getDid();

    public abstract int getVersionCode();

    public abstract String getVersionName();

    public abstract boolean isQaOrDebug();

    public abstract boolean isReleased();
}
