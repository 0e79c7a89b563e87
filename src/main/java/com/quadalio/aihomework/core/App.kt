package com.quadalio.aihomework.core

import android.app.Application
import android.content.Context
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppLaunchInstallTask
import app.launch.NightModeSetup
import com.dradenor.nlog.core.NLog
import com.quadalio.aihomework.core.initializer.PushManagerInitializer
import com.tencent.mmkv.MMKV
import globals.AppGlobals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Application: sets up the shared services and runs the app's start-up steps.
 */
class App : Application() {

    companion object {
        @JvmStatic
        fun getAppContext(): Context = ServiceLocator.appContext
    }

    override fun onCreate() {
        super.onCreate()
        AppGlobals.init(this)
        NLog.init(this)
        ServiceLocator.init(this)
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(ActivityTracker)
        NightModeSetup(this, this).setUp()
        PushManagerInitializer().create(this)
        ServiceLocator.appScope.launch(block = AppLaunchInstallTask(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Web pages find their actions through the app's action finder (ZYBActionFinder_IMPL), which
     * already names the app's own actions, so the container's defaults need no replacing here.
     */
    fun replaceWebviewAction() {
    }
}
