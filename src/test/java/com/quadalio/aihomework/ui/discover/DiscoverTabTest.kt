package com.quadalio.aihomework.ui.discover

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.command.NavigateAction
import app.core.ServiceLocator
import app.navigation.action.SecondaryCameraAction
import com.quadalio.aihomework.BR
import com.quadalio.aihomework.databinding.FragmentDiscoverBinding
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {

    /** The discover tab of home shows its tool cards, bound to the view model the app's factory made. */
    @Test
    fun theDiscoverTabShowsItsCards() {
        val launch = PhoneLaunch().run()
        val home = (launch.top as MainActivity).homeFragment()!!
        HomeFragment.selectTab(home, 2)
        launch.settle()
        val tab = home.getCurrentFragment() as DiscoverFragment

        assertEquals(View.VISIBLE, tab.binding.mathQuestionCard.visibility)
        assertSame(tab.viewModel, tab.binding.viewModel)
    }

    /** A question card opens the camera of its kind. */
    @Test
    fun theMathCardOpensTheMathCamera() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = FragmentDiscoverBinding.inflate(LayoutInflater.from(activity))
        val viewModel = ServiceLocator.VMFactory.create(DiscoverViewModel::class.java)
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()

        binding.mathQuestionCard.performClick()

        val camera = (viewModel.takeActions().single() as NavigateAction).directions as SecondaryCameraAction
        assertEquals(205, camera.secondaryCameraArgs.cameraType)
    }
}
