package app.dialogs

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.camera5.MainCameraFragment
import com.quadalio.aihomework.R
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullPageTipsDialogTest {
    @After
    fun tearDown() {
        // the camera keeps the single/several-questions choice for as long as the app runs
        BaseCameraFragment.mathGuideFlag = 1
    }

    @Test
    fun theSeveralQuestionsTipsShowOnFirstUseAndCloseThroughTheirCloseButton() {
        val launch = PhoneLaunch().run()
        launch.settle()
        val activity = launch.top as FragmentActivity
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        // the tips show the first time the several-questions tab is chosen (an earlier test may have used it)
        camera.isShowFullPageDialogFlag = 1
        val tabs = ArrayList<View>()
        camera.binding.questionTypeToggleButton.findViewsWithText(tabs, "Multiple questions", View.FIND_VIEWS_WITH_TEXT)
        launch.tap(tabs.first())

        fun tips() = activity.supportFragmentManager.fragments.filterIsInstance<FullPageTipsDialog>().singleOrNull()
        launch.settleUntil("the tips") { tips()?.dialog?.isShowing == true }
        val dialog = tips()!!.dialog!!
        val close = dialog.findViewById<View>(R.id.full_page_close_img)!!
        assertTrue(close.width > 0 && close.height > 0)
        launch.tap(close)
        launch.settleUntil("the tips closed") { tips() == null }
        assertEquals(false, dialog.isShowing)
        // they do not show again
        assertEquals(-1, camera.isShowFullPageDialogFlag)
        launch.close()
    }
}
