/*
 * Builds a key from the server base URL plus the app version name and compares it with the key
 * saved in preferences. When they differ, it saves the new key and resets InternalParams, so a
 * change of server or version clears those parameters once. It then installs an AppInfoExtractor
 * into BaseUtilConfig, and any throwable from that step is reported instead of ending the task.
 */
package app.init

import app.appinfo.AppGlobals
import com.quadalio.aihomework.lib_homework.perference.CommonPreference
import com.syronix.baseutil.BaseUtilConfig
import com.dradenor.base.ExceptionReporter
import app.device.info.DeviceInfoHelper
import params.InternalParams
import app.predraw.AppInfoExtractor
import task.InitTask
import app.util.PreferenceHelper

class VersionCheckInitializer : InitTask() {
    override fun work() {
        PreferenceHelper.getString(CommonPreference.SERVER_VC_NAME).let { vcName ->
            val currentVcName = DeviceInfoHelper.getBaseUrl() + AppGlobals.getVersionName()
            // A change in either the base URL or the version name produces a different
            // concatenated key and takes this branch.
            if (vcName != currentVcName) {
                PreferenceHelper.putString(
                    CommonPreference.SERVER_VC_NAME,
                    currentVcName
                )
                InternalParams.reset()
            }
        }

        // Only the extractor setup is guarded, so the version check above has finished before this
        // step can fail.
        try {
            BaseUtilConfig.appInfoExtractor = AppInfoExtractor(13)
        } catch (t: Throwable) {
            ExceptionReporter.report(t)
        }

    }
}
