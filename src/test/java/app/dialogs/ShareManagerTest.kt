package app.dialogs

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.mine.MineShareEntry
import app.mine.MineViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.start.PhoneLaunch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareManagerTest {

    /**
     * The mine tab's share entry opens the share sheet with the app's share text and link; a tap on
     * an app hands the text to that app and closes the sheet.
     */
    @Test
    fun theAppShareSheetHandsItsTextToTheChosenApp() {
        val launch = PhoneLaunch().run()
        MineViewModel(ServiceLocator.apiServices).bindTarget(View(launch.top), MineShareEntry.INSTANCE) {}
        launch.settle()

        val list = ShareManager.sheetDialog!!.findViewById<RecyclerView>(R.id.share_bottom_sheet_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals(ShareManager.getShareApps().size, list.childCount)
        list.getChildAt(1).findViewById<View>(R.id.share_item_adapter_id)!!.performClick()

        val sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "com.whatsapp", sent.action to sent.`package`)
        val text = launch.top.getString(R.string.global_share_content) + "\n" + ShareManager.shareBaseUrl
        assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(ShareManager.sheetDialog)
    }
}
