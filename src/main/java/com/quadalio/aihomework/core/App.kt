package com.quadalio.aihomework.core

import android.app.Application
import android.content.Context
import app.core.ServiceLocator
import app.launch.ActivityTracker
import com.dradenor.nlog.core.NLog
import com.tencent.mmkv.MMKV
import globals.AppGlobals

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
    }
}
