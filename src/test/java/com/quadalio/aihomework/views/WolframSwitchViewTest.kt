package com.quadalio.aihomework.views

import android.app.Activity
import android.widget.ImageView
import app.launch.AppPreferences
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.WolframIntroDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WolframSwitchViewTest {

    @Test
    fun firstTurnOnShowsTheIntroOnceAndEveryClickIsSaved() {
        AppPreferences.setWolframSelected(false)
        AppPreferences.setWolframIntroShown(false)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = WolframSwitchView(activity)
        val switch = view.findViewById<ImageView>(R.id.wolfram_switch_btn)!!

        switch.performClick()
        assertTrue(switch.isSelected)
        assertTrue(AppPreferences.isWolframSelected())
        assertTrue(AppPreferences.isWolframIntroShown())
        val intro = ShadowDialog.getLatestDialog()
        assertTrue(intro is WolframIntroDialog && intro.isShowing)

        switch.performClick()
        assertFalse(switch.isSelected)
        assertFalse(AppPreferences.isWolframSelected())

        switch.performClick()
        assertTrue(AppPreferences.isWolframSelected())
        assertSame(intro, ShadowDialog.getLatestDialog())
    }
}
