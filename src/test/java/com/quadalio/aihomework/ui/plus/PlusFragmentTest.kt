package com.quadalio.aihomework.ui.plus

import android.app.Dialog
import android.os.Looper
import android.widget.Button
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.syronix.common.jsbridge.BridgeJavaScriptInterfaceImpl
import com.syronix.common.jsbridge.IBridgeJavaScriptInterface
import dialog.DialogUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlusFragmentTest {

    /** Turns the main looper, giving the bridge's background work real time, until [until] holds; fails past 30 s. */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
        if (!until()) throw AssertionError("the plus page did not settle")
    }

    /**
     * The plus page opens through the graph's action; its native asks: the loading dialog shows and
     * hides, and a failed purchase shows the retry dialog, whose retry asks the page to try again.
     */
    @Test
    fun thePlusPageShowsItsLoadingAndItsRetryDialog() {
        val launch = PhoneLaunch().run()
        val host = launch.top as MainActivity
        host.navigate(MainDirections.actionHomeFragmentToOpenPlusFragment())
        launch.settle()
        val plus = host.currentFragment() as PlusFragment
        val web = plus.binding.wbPlus
        assertTrue(shadowOf(web.systemWebView).lastLoadedUrl.startsWith("file:///android_asset/chat/plus/index.html"))
        val bridge = shadowOf(web.systemWebView).getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl

        bridge.call("core_showNativeLoading", "{}", "onLoading")
        settle { DialogUtils.loadingDialog?.isShowing == true }
        assertTrue(DialogUtils.loadingDialog!!.isShowing)
        bridge.call("core_hideNativeLoading", "{}", "onLoaded")
        settle { DialogUtils.loadingDialog == null }
        assertNull(DialogUtils.loadingDialog)
        // asked for twice, the loading still closes on one hide
        bridge.call("core_showNativeLoading", "{}", "onLoading")
        settle { DialogUtils.loadingDialog?.isShowing == true }
        val first = DialogUtils.loadingDialog
        bridge.call("core_showNativeLoading", "{}", "onLoading")
        settle { DialogUtils.loadingDialog.let { it != null && it !== first && it.isShowing } }
        val second = DialogUtils.loadingDialog!!
        bridge.call("core_hideNativeLoading", "{}", "onLoaded")
        settle { !second.isShowing }

        bridge.call("core_showNativeRetryDialog", "{\"pointParams\":\"{\\\"sku\\\":\\\"vip_month\\\"}\"}", "onRetry")
        settle { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !== DialogUtils.loadingDialog }
        // the page hears back once the dialog is up; the retry comes after that
        settle { shadowOf(web.systemWebView).lastEvaluatedJavascript?.startsWith("onRetry(") == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Button>(android.R.id.button1)!!.performClick()
        settle { shadowOf(web.systemWebView).lastEvaluatedJavascript?.contains("retrySubscribeCallback") == true }
        launch.server.stop()
        assertEquals("window.retrySubscribeCallback && window.retrySubscribeCallback()", shadowOf(web.systemWebView).lastEvaluatedJavascript)
    }
}
