package app.dialogs

import android.widget.TextView
import app.launch2.AdTimeoutHandler
import app.util.isResPosShowing
import com.quadalio.aihomework.R
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.ResPosUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResPosDialogTest {

    /** Loads the cover position's activities as the camera page does, and lets the answer arrive. */
    private fun loadCoverPosition(launch: PhoneLaunch) {
        launch.server.received.clear()
        ResPosUtils.resPosLiveData.value = null
        ResPosUtils.dialogOpenConfigList = null
        ResPosUtils.loadType8Data()
        // the load runs on the main scope, its request on a worker; the answer's list is kept, then the pick posted
        val end = System.currentTimeMillis() + 30_000
        while (ResPosUtils.dialogOpenConfigList == null && System.currentTimeMillis() < end) {
            launch.settle()
            Thread.sleep(50)
        }
        launch.settle()
    }

    @Test
    fun theCoverDialogShowsForAnActivityOfItsPositionAndNotWithoutOne() {
        // no cover dialog is left marked as showing by an earlier screen in this process
        isResPosShowing = false
        val launch = PhoneLaunch().run()
        val main = launch.top as MainActivity

        loadCoverPosition(launch)
        assertNull(main.supportFragmentManager.findFragmentByTag("ResPosDialog"))

        fun segment(text: String) = mapOf("text" to text, "color" to "#131414", "isBold" to 1, "language" to "en")
        launch.server.resPosActivities[8] = listOf(
            mapOf(
                "adPlacementId" to 8, "adPlacementActivityId" to 31,
                "content" to mapOf(
                    "title" to listOf(segment("Spring offer")), "mainBody" to listOf(segment("Ask "), segment("more")),
                    "button" to listOf(segment("Open")), "subHeading" to emptyList<Any>()
                )
            )
        )
        loadCoverPosition(launch)
        launch.settleUntil("the cover dialog") { main.supportFragmentManager.findFragmentByTag("ResPosDialog") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("ResPosDialog") as ResPosDialog
        val view = dialog.requireView()
        assertEquals("Spring offer", view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Ask more", view.findViewById<TextView>(R.id.text)!!.text.toString())
        assertTrue(isResPosShowing)

        // Closing it lets the next one show.
        view.findViewById<android.view.View>(R.id.closeIcon)!!.performClick()
        launch.settleUntil("the cover dialog closed") { !isResPosShowing }

        // While a splash ad shows, the pick waits, and shows when the ad ends.
        main.splashAdShowing = true
        loadCoverPosition(launch)
        launch.settleUntil("the pick kept") { main.resPosDialogBean != null }
        assertNull(main.supportFragmentManager.findFragmentByTag("ResPosDialog"))
        assertEquals(31, main.resPosDialogBean!!.response!!.adPlacementActivityId)
        AdTimeoutHandler(0L, main).invoke(System.currentTimeMillis())
        launch.settleUntil("the cover dialog after the ad") { main.supportFragmentManager.findFragmentByTag("ResPosDialog") is ResPosDialog }
        assertNull(main.resPosDialogBean)
    }
}
