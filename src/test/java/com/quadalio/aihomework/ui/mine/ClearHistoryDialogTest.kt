package com.quadalio.aihomework.ui.mine

import android.view.View
import app.command.DialogAction
import app.core.ServiceLocator
import app.dialogs.ClearHistoryDialog
import app.mine.MineClearHistoryEntry
import app.mine.MineViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.UIActivity
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ClearHistoryDialogTest {

    @Test
    fun theClearHistoryEntryAsksAndItsCancelAnswersNo() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as UIActivity<*>
        val model = MineViewModel(ServiceLocator.apiServices)
        model.bindTarget(View(activity), MineClearHistoryEntry.INSTANCE) {}
        (model.takeActions().single() as DialogAction).execute(activity)
        val asked = ShadowDialog.getLatestDialog() as QuestionAiBaseDialog
        assertEquals(activity.getString(R.string.ask_history_clear_tip), asked.textState.messageText.toString())

        var answer: Boolean? = null
        DialogAction(ClearHistoryDialog(3) { answer = it }).execute(activity)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(android.R.id.button2)!!.performClick()
        assertEquals(false, answer)
        assertFalse(dialog.isShowing)
    }
}
