package app.analytics

import com.quadalio.aihomework.standin.StandInServerRule
import org.junit.Rule
import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdReporterTest {

    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server

    @Test
    fun aTrackedEventReachesTheServerUnderItsAppsFlyerName() {
        AdReporter.trackEvent(CompleteRegistrationEvent.INSTANCE, JSONObject().put("af_registration_method", "email"))

        val deadline = System.currentTimeMillis() + 30_000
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
