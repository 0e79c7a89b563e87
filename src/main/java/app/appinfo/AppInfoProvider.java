/*
 * Supplies app identity values for the BaseAppInfo contract, mostly by delegating to AppGlobals.
 * getAdid and getCuid both ask ADidHelper directly, bypassing the cached AppGlobals.adid. getDid
 * always returns an empty string and isReleased always returns true, whatever the build.
 */
package app.appinfo;

import com.dradenor.adid.ADidHelper;

import info.BaseAppInfo;

public final class AppInfoProvider extends BaseAppInfo {
    @Override
    public final String getAdid() {
        return ADidHelper.INSTANCE.getADid(AppGlobals.sApplication);
    }

    @Override
    public final String getAppId() {
        return "aihomework";
    }

    @Override
    public final String getChannel() {
        return AppGlobals.getChannel();
    }

    @Override
    public final String getCuid() {
        return ADidHelper.INSTANCE.getADid(AppGlobals.sApplication);
    }

    @Override
    public final String getDid() {
        return "";
    }

    @Override
    public final int getVersionCode() {
        return AppGlobals.getVersionCode();
    }

    @Override
    public final String getVersionName() {
        return AppGlobals.getVersionName();
    }

    @Override
    public final boolean isQaOrDebug() {
        return AppGlobals.isQaOrDebug();
    }

    @Override
    public final boolean isReleased() {
        return true;
    }
}
