package com.quadalio.aihomework.utils

import android.app.Activity
import app.launch.ActivityTracker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference
import app.theme.ThemeConfig

@RunWith(RobolectricTestRunner::class)
class DarkModeUtilsTest {

    @Test
    @Config(qualifiers = "night")
    fun nightStyleIsReadFromTheActivityInFront() {
        // a main activity that an earlier test in this sandbox left behind would be asked first
        ActivityTracker.mainActivityRef = WeakReference(null)
        Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(DarkModeUtils.isUseNightStyle())
        assertTrue(ThemeConfig.isDarkMode)
    }
}
