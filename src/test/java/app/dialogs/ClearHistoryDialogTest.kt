package app.dialogs

import android.view.View
import android.widget.Button
import app.command.DialogAction
import app.core.ServiceLocator
import app.mine.MineEntryThree
import app.mine.MineViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.UIActivity
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClearHistoryDialogTest {

    private fun askToClear(launch: PhoneLaunch): QuestionAiBaseDialog {
        val model = MineViewModel(ServiceLocator.apiServices)
        model.bindTarget(View(launch.top), MineEntryThree.INSTANCE) {}
        (model.takeActions().single() as DialogAction).execute(launch.top as UIActivity<*>)
        launch.settle()
        return ShadowDialog.getLatestDialog() as QuestionAiBaseDialog
    }

    @Test
    fun theMineTabsClearEntryAsksOnTheAppsDialogAndConfirmingTellsTheHistoryIsCleared() {
        val launch = PhoneLaunch().run()
        val dialog = askToClear(launch)
        assertEquals(launch.top.getString(R.string.ask_history_clear_tip), dialog.textState.messageText.toString())

        dialog.findViewById<Button>(android.R.id.button1)!!.performClick()
        launch.settle()
        assertFalse(dialog.isShowing)
        assertEquals(launch.top.getString(R.string.ask_history_clear_msg), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancellingClosesTheDialogAndTellsNothing() {
        val launch = PhoneLaunch().run()
        val dialog = askToClear(launch)
        dialog.findViewById<Button>(android.R.id.button2)!!.performClick()
        launch.settle()
        assertFalse(dialog.isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
