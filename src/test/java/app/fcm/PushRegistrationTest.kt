package app.fcm

import android.os.Looper
import app.push2.FirebaseTokenListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.quadalio.aihomework.standin.StandInServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {

    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun thePushTokenThatComesIsRegisteredWithTheServer() {
        val token = Firebase.messaging.token
        FirebaseTokenListener(FcmStatusReporter(0), RuntimeEnvironment.getApplication()).onComplete(token)
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && rule.server.received.none { it.path == "/mathai/push/register" }) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val sent = rule.server.received.single { it.path == "/mathai/push/register" }
        assertEquals(token.result, sent.fields["fcmToken"])
    }
}
