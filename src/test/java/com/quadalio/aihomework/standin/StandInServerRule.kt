package com.quadalio.aihomework.standin

import app.launch.AppPreferences
import com.dradenor.nlog.core.NLog
import com.tencent.mmkv.MMKV
import globals.AppGlobals
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/** Runs the stand-in server for one test, with the app's stores set up and its base URL pointed at the server. */
class StandInServerRule : ExternalResource() {

    val server = StandInServer()

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        AppGlobals.init(app)
        NLog.init(app)
        server.start()
        AppPreferences.currentBusinessDomain = server.baseUrl
    }

    override fun after() {
        server.stop()
    }
}
