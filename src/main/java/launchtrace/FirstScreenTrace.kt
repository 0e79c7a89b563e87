package launchtrace

import com.tencent.bugly.launch.AppLaunchProxy

/** Marks the launch trace with the page the user landed on, once its first screen is made. */
object FirstScreenTrace {
    fun finish(page: String) {
        AppLaunchProxy.getAppLaunch().addTag(page)
    }
}
