package app.hybrid

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ResultCallbackTest {

    /** A picture saved to the gallery tells in a toast whether it was saved. */
    @Test
    fun savingAPictureToastsItsOutcome() {
        val app = RuntimeEnvironment.getApplication()
        for ((status, text) in listOf(0 to 2131951640, -1 to 2131951639)) {
            ResultCallback.INSTANCE_SAVE.invoke(status)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast())
        }
    }
}
