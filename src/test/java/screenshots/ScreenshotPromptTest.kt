package screenshots

import android.content.ContentValues
import android.provider.MediaStore
import android.widget.TextView
import app.launch.AppPreferences
import com.quadalio.aihomework.R
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.web.WebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenshotPromptTest {

    @Test
    fun aScreenshotTakenOnTheHomeScreenOffersFeedbackAndItsTapOpensTheFeedbackPage() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        AppPreferences.initConfig!!.feedbackScreenShotSwitch = 1
        // a screenshot saved to the gallery
        val saved = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.jpg")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots/")
            put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        })!!
        val shot = activity.contentResolver.query(saved, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
        // as the system's media store tells its observers
        activity.contentResolver.notifyChange(saved, null)
        fun button() = activity.window.decorView.findViewById<TextView>(R.id.tv_isee_button)
        launch.settleUntil("the screenshot prompt") { button() != null }
        assertEquals(shot, AppPreferences.screenshotPathRecorderFeedback)

        button()!!.performClick()
        launch.settle()
        assertNull(button())
        val page = activity.currentFragment() as WebFragment
        assertTrue(page.webUrl, page.webUrl!!.contains("feedback") && page.webUrl!!.contains("feedbackSource1=1"))
    }
}
