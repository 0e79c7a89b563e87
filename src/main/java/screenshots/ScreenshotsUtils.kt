package screenshots

import android.app.Activity
import android.content.Context
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import app.launch.AppPreferences

/** The screenshot prompt laid over an activity, and which screenshots are new enough to offer. */
object ScreenshotsUtils {

    /** A screenshot is offered only this many seconds after it was taken. */
    private const val RECENT_SECONDS = 60L

    lateinit var mActivity: Activity

    /** The prompt's layer in the activity's decor view. */
    lateinit var dialogFrameLayout: FrameLayout

    /** True while a prompt shows. */
    val dialogVisible = MutableLiveData(false)

    /** A prompt still showing goes before the next one is made. */
    fun setupDialog() {
        hide()
        dialogVisible.value = true
    }

    /** Takes the prompt away. */
    fun hide() {
        if (::dialogFrameLayout.isInitialized) (dialogFrameLayout.parent as? ViewGroup)?.removeView(dialogFrameLayout)
        dialogVisible.value = false
    }

    fun dismissVisible() = hide()

    /** True for a recent screenshot that the search prompt has not offered yet. */
    fun checkScreenShot(shot: Pair<Long, String>): Boolean =
        isNew(shot, AppPreferences.screenshotTimeRecorder, AppPreferences.screenshotPathRecorder)

    /** True for a recent screenshot that the feedback prompt has not offered yet. */
    fun checkScreenShotFeedback(shot: Pair<Long, String>): Boolean =
        isNew(shot, AppPreferences.screenshotTimeRecorderFeedback, AppPreferences.screenshotPathRecorderFeedback)

    private fun isNew(shot: Pair<Long, String>, offeredTime: Long, offeredPath: String): Boolean =
        shot.first > offeredTime && shot.second != offeredPath &&
            System.currentTimeMillis() / 1000 - shot.first <= RECENT_SECONDS
}

/** The newest screenshot in the gallery: when it was taken (seconds) and its file, or null when there is none. */
fun getLatestScreenshot(context: Context): Pair<Long, String>? {
    val projection = arrayOf(MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA)
    val cursor = context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
        MediaStore.Images.Media.DATA + " LIKE ?", arrayOf("%Screenshot%"),
        MediaStore.Images.Media.DATE_MODIFIED + " DESC"
    ) ?: return null
    cursor.use {
        if (!it.moveToFirst()) return null
        return it.getLong(0) to it.getString(1)
    }
}
