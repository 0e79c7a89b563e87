package app.launch2

import app.launch.AppPreferences
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiWindowStatTest {

    @Test
    fun inSplitScreenTheWindowHeightIsKeptAndStartupMarkedDone() {
        val activity = PhoneLaunch().run().top as MainActivity
        shadowOf(activity).setInMultiWindowMode(true)

        runBlocking { (MultiWindowStatTask(activity, null) as suspend CoroutineScope.() -> Unit).invoke(this) }

        assertTrue(AppPreferences.startupDone)
        assertTrue(AppPreferences.fontScale > 0)
        assertEquals(activity.windowManager.currentWindowMetrics.bounds.height(), AppPreferences.fontScale)
    }
}
