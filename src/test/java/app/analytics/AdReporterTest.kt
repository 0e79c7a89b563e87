package app.analytics

import android.os.Looper
import app.launch.AppPreferences
import com.dradenor.nlog.core.NLog
import com.quadalio.aihomework.standin.StandInServer
import com.tencent.mmkv.MMKV
import globals.AppGlobals
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdReporterTest {

    private val server = StandInServer()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        AppGlobals.init(app)
        NLog.init(app)
        server.start()
        AppPreferences.currentBusinessDomain = server.baseUrl
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aTrackedEventReachesTheServerUnderItsAppsFlyerName() {
        AdReporter.trackEvent(CompleteRegistrationEvent.INSTANCE, JSONObject().put("af_registration_method", "email"))

        val deadline = System.currentTimeMillis() + 5000
        while (server.received.none { it.path == "/mathai/report/af" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val sent = server.received.first { it.path == "/mathai/report/af" }
        assertEquals("af_complete_registration", sent.fields["afTag"])
        val values = JSONObject(sent.fields["actionValue"]!!)
        assertEquals("email", values.getString("af_registration_method"))
        assertTrue(values.has("af_customer_user_id"))
    }
}
