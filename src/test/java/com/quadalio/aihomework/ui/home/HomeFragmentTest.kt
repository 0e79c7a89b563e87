package com.quadalio.aihomework.ui.home

import android.widget.LinearLayout
import android.widget.TextView
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun homeShowsItsTabsAndATapOnTheBarChangesThePage() {
        val launch = PhoneLaunch().run()
        val home = (launch.top as MainActivity).homeFragment()!!
        val bar = home.binding.bottomView
        val labels = (0 until bar.childCount).map { ((bar.getChildAt(it) as LinearLayout).getChildAt(1) as TextView).text.toString() }
        assertEquals(listOf("Camera", "Chat", "Discover", "Mine"), labels)
        val first = home.getCurrentFragment()!!

        bar.getChildAt(1).performClick()
        launch.settle()

        assertEquals("Chat", home.tabhost!!.currentTabTag)
        assertEquals("Chat", home.getCurrentFragment()!!.tag)
        assertTrue(first.isHidden)
        assertTrue(bar.getChildAt(1).isSelected)
    }
}
