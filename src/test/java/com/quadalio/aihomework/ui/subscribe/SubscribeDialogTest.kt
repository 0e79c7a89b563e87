package com.quadalio.aihomework.ui.subscribe

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialogs.RetentionOfferDialog
import app.dialogs.SubscribeDialogUtil
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import com.syronix.common.jsbridge.BridgeJavaScriptInterfaceImpl
import com.syronix.common.jsbridge.IBridgeJavaScriptInterface
import com.syronix.widget.CacheHybridWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscribeDialogTest {

    private val launch = PhoneLaunch().run()
    private val activity = launch.top as MainActivity

    @After
    fun close() {
        SubscribeDialogUtil.dialog?.dismiss()
        launch.settle()
        launch.server.stop()
    }

    private fun bridgeOf(web: CacheHybridWebView) =
        shadowOf(web.systemWebView).getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl

    /** The subscribe page asks for its half page: the dialog shows the url it names. */
    private fun openDialog(): CacheHybridWebView {
        SubscribeManager.goSubscribe(12)
        launch.settle()
        val page = activity.currentFragment() as SubscribeFragment
        bridgeOf(page.binding.subscribeWebView).call("core_halfPage_openWindow", "{\"url\":\"https://pages.example/half\",\"pageFrom\":3}", "onOpen")
        launch.settle()
        assertTrue(SubscribeDialogUtil.dialog!!.isShowing)
        val web = SubscribeDialogUtil.dialog!!.findViewById<CacheHybridWebView>(R.id.dialog_web)!!
        assertEquals("https://pages.example/half", shadowOf(web.systemWebView).lastLoadedUrl)
        return web
    }

    @Test
    fun theHalfPageSubscribeDialogOpensFromThePageAndItsPageClosesIt() {
        val web = openDialog()
        bridgeOf(web).call("core_aihomework_subscribe_close", "{}", "onClose")
        launch.settle()
        assertFalse(SubscribeDialogUtil.dialog!!.isShowing)
        assertTrue(activity.currentFragment() is SubscribeFragment)
    }

    /** The dialog's page asks for its reward video: it loads and plays, and the reward earned closes the sheet. */
    @Test
    fun theDialogsRewardVideoPlaysAndItsRewardClosesTheSheet() {
        // the ad SDK started, as the launch starts it for a user past the new-user guide
        AdStateManager.initTopOn(activity.application) {}
        val web = openDialog()
        val sheet = SubscribeDialogUtil.dialog!!
        bridgeOf(web).call("core_viewAd", "{}", "onAd")
        launch.settle()
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == "×" -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        launch.settleUntil("the reward video") { find(activity.window.decorView) != null }
        // played to its end, then closed
        launch.settle()
        find(activity.window.decorView)!!.performClick()
        launch.settle()
        assertFalse(sheet.isShowing)
    }

    /** The dialog's page offers a retention price; taking it tells the page 1 and closes the sheet. */
    @Test
    fun theRetentionOfferShowsThePackagesPriceAndTakingItAnswersThePage() {
        val web = openDialog()
        bridgeOf(web).call("core_subscribeDetainmentView",
            "{\"packageJson\":\"{\\\"id\\\":\\\"vip_month\\\",\\\"firstPrice\\\":199,\\\"salePrice\\\":999}\",\"originalPrice\":\"9.99\"}", "onOffer")
        launch.settle()
        val offer = activity.supportFragmentManager.fragments.filterIsInstance<RetentionOfferDialog>().single()
        val view = offer.requireView()
        assertEquals("$1.99", view.findViewById<TextView>(R.id.tv_price)!!.text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tv_ori_price)!!.text.startsWith("$9.99"))

        val sheet = SubscribeDialogUtil.dialog!!
        view.findViewById<TextView>(R.id.btn_ok)!!.performClick()
        launch.settle()
        assertEquals("onOffer({\"data\":1});void(0);", shadowOf(web.systemWebView).lastEvaluatedJavascript)
        assertFalse(sheet.isShowing)
        assertFalse(RetentionOfferDialog.isRetentionDialogShowing)
    }
}
