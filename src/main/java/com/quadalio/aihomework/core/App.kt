package com.quadalio.aihomework.core

import android.app.Application
import android.content.Context
import app.core.ServiceLocator
import com.tencent.mmkv.MMKV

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
        ServiceLocator.init(this)
        MMKV.initialize(this)
    }
}
