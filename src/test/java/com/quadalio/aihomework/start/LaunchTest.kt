package com.quadalio.aihomework.start

import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.home.HomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launcherEndsOnMainActivityWithTheHomeScreen() {
        val launch = PhoneLaunch().run()
        assertTrue(launch.top is MainActivity)
        assertTrue((launch.top as MainActivity).currentFragment() is HomeFragment)
    }
}
