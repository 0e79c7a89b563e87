package app.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.launch.ActivityTracker
import com.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogManagerTest {

    private val clicks = mutableListOf<String>()
    private val callback = object : ButtonClickCallback {
        override fun OnLeftButtonClick() { clicks += "left" }
        override fun OnRightButtonClick() { clicks += "right" }
    }

    @Test
    fun textDialogShowsItsTextsAndTheLeftButtonCallsBackAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = DialogManager()
        val builder = manager.createTextBuilder(activity)
        builder.setTitle("Delete")
        builder.setMessage("Delete this chat?")
        builder.setLeftButtonText("OK")
        builder.setCallback(callback)
        val dialog = builder.showTextDialog()!!

        assertTrue(dialog.isShowing)
        assertSame(dialog, manager.textDialog)
        assertEquals("Delete", dialog.findViewById<TextView>(R.id.iknow_alert_dialog_title_text)!!.text.toString())
        assertEquals("Delete this chat?", dialog.findViewById<TextView>(R.id.iknow_alert_dialog_content_message)!!.text.toString())
        // no right button text: that button stays hidden
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iknow_alert_dialog_button2)!!.visibility)

        dialog.findViewById<View>(R.id.iknow_alert_dialog_button1)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("left"), clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun customDialogReplacesTheOneShowingAndHoldsTheView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = DialogManager()
        val first = CustomViewDialogBuilder(manager, activity, DialogBuilder.STYLE_CUSTOM)
        first.customView = TextView(activity)
        val firstDialog = first.showCustomViewDialog()!!

        val second = CustomViewDialogBuilder(manager, activity, DialogBuilder.STYLE_CUSTOM)
        val content = TextView(activity)
        second.customView = content
        second.setRightButtonText("Cancel")
        second.setCallback(callback)
        val dialog = second.showCustomViewDialog()!!

        assertFalse(firstDialog.isShowing)
        assertSame(dialog, manager.customDialog)
        assertSame(dialog.findViewById(R.id.iknow_alert_dialog_custom_content), content.parent)
        // no title and no message: those panels are hidden
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.iknow_alert_dialog_title_template)!!.visibility)

        dialog.findViewById<View>(R.id.iknow_alert_dialog_button2)!!.performClick()
        assertEquals(listOf("right"), clicks)
        manager.dismissCustomDialog()
        assertNull(manager.customDialog)
    }

    @Test
    fun aBuilderOfTheWrongStyleShowsNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val builder = CustomViewDialogBuilder(DialogManager(), activity, DialogBuilder.STYLE_TEXT)
        assertNull(builder.showCustomViewDialog())
    }

    @Test
    fun aToastShowsOnlyWhileAnActivityIsInFront() {
        // activities that earlier tests in this sandbox left started still count as in front
        ActivityTracker.foregroundActCount = 0
        DialogManager.showToast("Saved")
        assertNull(ShadowToast.getLatestToast())

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        DialogManager.showToast("Saved")
        val view = ShadowToast.getLatestToast()!!.view!!
        assertEquals("Saved", view.findViewById<TextView>(R.id.common_toast_message)!!.text.toString())
        controller.pause().stop().destroy()
    }
}
