package com.quadalio.aihomework.ui.discover

import app.command.NavigateAction
import app.navigation.action.SecondaryCameraAction
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {

    /** The discover tab of home binds its cards to its view model; the math card opens the math camera. */
    @Test
    fun theMathCardOpensTheMathCamera() {
        val launch = PhoneLaunch().run()
        val home = (launch.top as MainActivity).homeFragment()!!
        HomeFragment.selectTab(home, 2)
        launch.settle()
        val tab = home.getCurrentFragment() as DiscoverFragment

        tab.binding.mathQuestionCard.performClick()

        // taken before the page runs it: the graph has no camera destination yet
        val camera = (tab.viewModel.takeActions().single() as NavigateAction).directions as SecondaryCameraAction
        assertEquals(205, camera.secondaryCameraArgs.cameraType)
    }
}
