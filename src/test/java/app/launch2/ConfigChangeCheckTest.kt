package app.launch2

import app.launch.AppPreferences
import com.google.gson.Gson
import com.quadalio.aihomework.data.network.model.Advertise
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigChangeCheckTest {

    private fun check(json: String) = runBlocking {
        (ConfigChangeCheckTask(json, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    @Test
    fun aFreshConfigUpdatesTheStoredLimitsAndAdsButKeepsTheBigLoopSwitch() {
        val stored = InitConfigResponse(app210BussChatLimit = 3, sseReconnectInterval = 2, appAdsConf = Advertise(bigLoopSwitch = 1))
        AppPreferences.initConfig = stored
        val fresh = InitConfigResponse(app210BussChatLimit = 5, sseReconnectInterval = 7, appAdsConf = Advertise(masterSwitch = 1, bigLoopSwitch = 0))

        check(Gson().toJson(fresh))

        assertEquals(5, stored.app210BussChatLimit)
        assertEquals(7, stored.sseReconnectInterval)
        assertEquals(1, stored.appAdsConf!!.masterSwitch)
        assertEquals(1, stored.appAdsConf!!.bigLoopSwitch)
    }

    @Test
    fun anEmptyConfigChangesNothing() {
        val stored = InitConfigResponse(app210BussChatLimit = 3)
        AppPreferences.initConfig = stored

        check("")

        assertEquals(3, stored.app210BussChatLimit)
    }
}
