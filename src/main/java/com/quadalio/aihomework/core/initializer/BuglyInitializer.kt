package com.quadalio.aihomework.core.initializer

import android.content.Context
import androidx.startup.Initializer
import app.appinfo.AppGlobals
import app.core.ServiceLocator
import app.startup.BuglyInitAction
import com.tencent.bugly.library.Bugly
import kotlinx.coroutines.launch

/**
 * Sets up crash reporting at start through BuglyInitAction, with the app's id and its channel.
 */
class BuglyInitializer : Initializer<Unit> {
    val appId = "aihomework"
    val appKey = ""
    val channel: String get() = AppGlobals.getChannel()

    override fun create(context: Context) {
        ServiceLocator.appScope.launch { BuglyInitAction(this@BuglyInitializer, context)() }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        @JvmStatic
        fun isInitialized(): Boolean = Bugly.isInitialized()
    }
}
