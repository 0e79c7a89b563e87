package com.quadalio.aihomework.ui.discover

import android.graphics.Rect
import android.view.ViewGroup
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment
import com.quadalio.aihomework.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {

    private val launch = PhoneLaunch()

    /** The app started and the discover tab of home selected. */
    private fun discoverTab(): DiscoverFragment {
        launch.run()
        val home = (launch.top as MainActivity).homeFragment()!!
        HomeFragment.selectTab(home, 2)
        launch.settle()
        return home.getCurrentFragment() as DiscoverFragment
    }

    /** The discover tab of home binds its cards to its view model; each question card opens the camera in the mode its name says. */
    @Test
    fun theQuestionCardsOpenTheCameraTheirNamesSay() {
        val tab = discoverTab()
        // the camera's modes: 202 math, 203 general (BaseCameraFragment.getPhotoTypeName)
        for ((card, mode) in listOf(tab.binding.mathQuestionCard to 202, tab.binding.generalQuestionCard to 203)) {
            card.performClick()
            launch.settle()
            assertEquals(mode, launch.visibleFragments().filterIsInstance<SecondaryCameraFragment>().single().searchType)
            (launch.top as MainActivity).navController!!.popBackStack()
            launch.settle()
        }
    }

    /** Each card the tab shows comes whole onto the screen as the page scrolls to it, and none lies over another. */
    @Test
    fun theCardsEachHaveAPlaceOfTheirOwn() {
        val tab = discoverTab()
        val root = tab.binding.root as ViewGroup
        val cards = with(tab.binding) {
            listOf(mathQuestionCard, generalQuestionCard, aiWriteCard, textbookCard, calculatorCard, floatSearchCard)
        }.filter { it.isShown }
        assertTrue(cards.size >= 4)

        val places = cards.map { Rect(0, 0, it.width, it.height).also { r -> root.offsetDescendantRectToMyCoords(it, r) } }
        for (i in places.indices) for (j in i + 1 until places.size) {
            assertFalse("cards $i and $j overlap", Rect.intersects(places[i], places[j]))
        }
        for (card in cards) {
            card.requestRectangleOnScreen(Rect(0, 0, card.width, card.height), true)
            val onScreen = Rect()
            assertTrue(card.getGlobalVisibleRect(onScreen))
            assertEquals(card.width to card.height, onScreen.width() to onScreen.height())
        }
    }
}
