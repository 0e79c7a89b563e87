package com.quadalio.aihomework.utils

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.theme.ThemeConfig

@RunWith(RobolectricTestRunner::class)
class DarkModeUtilsTest {

    @Test
    @Config(qualifiers = "night")
    fun nightStyleIsReadFromTheActivityInFront() {
        Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(DarkModeUtils.isUseNightStyle())
        assertTrue(ThemeConfig.isDarkMode)
    }
}
