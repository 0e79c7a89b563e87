package com.quadalio.aihomework.ui.debug

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import app.debug.AdLoopLogItem
import app.debug.AdPlatformDebugItem
import app.debug.CameraPicQualityItem
import app.debug.CuidCopyItem
import app.debug.DebugEnvItem
import app.debug.DebugRvItem
import app.debug.FeBaseUrlItem
import app.debug.OpenWebItem
import app.debug.RealTimeNlogItem
import app.debug.ScanCodeItem
import app.debug.TipsItem
import app.debug.WebActionTestItem
import com.baidu.homework.common.net.core.HWNetwork
import app.hotupdate.FePage
import app.hotupdate.FeRouterHelper
import app.launch.AppPreferences
import app.util.PreferenceHelper
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.lib_homework.perference.DebugSharePreference
import com.quadalio.aihomework.standin.StandInServer
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager
import com.quadalio.aihomework.ui.adNew.manager.RewardAdManager
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment
import com.quadalio.aihomework.ui.web.WebFragment
import com.quadalio.aihomework.utils.CuuidHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DebugPanelTest {

    private val launch = PhoneLaunch().run()
    private val activity = launch.top as MainActivity
    private val panel: DebugFragment = run {
        activity.navigate(MainDirections.actionGlobalDebugFragment())
        launch.settle()
        activity.currentFragment() as DebugFragment
    }

    @After
    fun stopServer() = launch.server.stop()

    private fun row(item: DebugRvItem): View {
        val list = panel.requireView().findViewById<RecyclerView>(R.id.debug_list_view)!!
        val index = panel.handler.itemList.indexOf(item)
        list.scrollToPosition(index)
        launch.settle()
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Taps the row, types into its dialog's field and presses OK. */
    private fun enter(item: DebugRvItem, text: String) {
        row(item).performClick()
        launch.settle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialog_custom_download_text)!!.setText(text)
        dialog.findViewById<Button>(android.R.id.button1)!!.performClick()
        launch.settle()
    }

    @Test
    fun theEnvRowSwitchesTheServerTheAppsRequestsGoTo() {
        val other = StandInServer().start()
        try {
            enter(DebugEnvItem, other.baseUrl)
            assertEquals(other.baseUrl, AppPreferences.currentBusinessDomain)
            assertEquals(other.baseUrl, row(DebugEnvItem).findViewById<TextView>(R.id.debug_item_title)!!.text.toString())
            runBlocking { ServiceLocator.apiServices.requestInitConfig() }
            assertTrue(other.received.any { it.path == "/mathai/app/initconfig" })
        } finally {
            other.stop()
        }
    }

    @Test
    fun theFeBaseUrlRowPointsTheFrontEndPagesAtTheGivenServer() {
        enter(FeBaseUrlItem, "http://127.0.0.1:8000/fe")
        assertEquals("http://127.0.0.1:8000/fe/chat.html", FeRouterHelper.resolvePageUrl(FePage.CHAT))
    }

    @Test
    fun theCameraQualityRowKeepsOnlyTheGroupsTheCameraKnows() {
        enter(CameraPicQualityItem, "2")
        assertEquals("2", PreferenceHelper.getString(DebugSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP))
        enter(CameraPicQualityItem, "7")
        assertEquals("2", PreferenceHelper.getString(DebugSharePreference.KEY_CAMERA_PIC_QUALITY_GROUP))
        assertEquals("输入值无效，仅支持0 1 2 3", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAdPlatformDialogPicksThePlatformAndTurnsAdDebugOnWhichTheSwitchTurnsOff() {
        row(AdPlatformDebugItem).performClick()
        launch.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.Vungle)!!.performClick()
        assertEquals(13, AppPreferences.adsDebugPlatform)
        assertTrue(AppPreferences.isAdsDebug)
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1)!!.performClick()
        launch.settle()

        row(AdPlatformDebugItem).findViewById<View>(R.id.debug_item_switch)!!.performClick()
        launch.settle()
        assertEquals(false, AppPreferences.isAdsDebug)
    }

    /** A link outside the app's domains is refused. */
    @Test
    fun theOpenWebRowRefusesLinksOutsideTheAppsDomains() {
        enter(OpenWebItem, "https://evil.example/page")
        assertEquals("https://evil.example/page", OpenWebItem.url)
        assertEquals("不是合法的端内url", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.currentFragment() is DebugFragment)
    }

    @Test
    fun aSwitchRowFlipsItsSettingForTheRequests() {
        val switch = row(TipsItem.INSTANCE).findViewById<View>(R.id.debug_item_switch)!!
        switch.performClick()
        launch.settle()
        assertTrue(HWNetwork.isEnableTips())
        assertTrue(PreferenceHelper.getBoolean(DebugSharePreference.KEY_TIPS))
        switch.performClick()
        launch.settle()
        assertFalse(HWNetwork.isEnableTips())
    }

    @Test
    fun theRealTimeLogSwitchNeedsTheAddressItsDialogSaves() {
        val switch = row(RealTimeNlogItem).findViewById<android.widget.CompoundButton>(R.id.debug_item_switch)!!
        switch.performClick()
        launch.settle()
        assertEquals("请先输入ip和端口", ShadowToast.getTextOfLatestToast())
        assertFalse(switch.isChecked)

        row(RealTimeNlogItem).performClick()
        launch.settle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.realtime_nlog_ip)!!.setText("127.0.0.1")
        dialog.findViewById<EditText>(R.id.realtime_nlog_port)!!.setText("8125")
        dialog.findViewById<Button>(android.R.id.button1)!!.performClick()
        launch.settle()
        assertEquals("http://127.0.0.1:8125", row(RealTimeNlogItem).findViewById<TextView>(R.id.debug_item_title)!!.text.toString())

        switch.performClick()
        launch.settle()
        assertTrue(PreferenceHelper.getBoolean(DebugSharePreference.KEY_ENABLE_REAL_TIME_NLOG))
        assertEquals("重启app生效", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCuidRowCopiesTheIdItShows() {
        row(CuidCopyItem.INSTANCE).performClick()
        launch.settle()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals(CuuidHelper.getAdId(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theScanCodeRowOpensTheCameraInItsQrCodeMode() {
        row(ScanCodeItem.INSTANCE).performClick()
        launch.settle()
        val camera = activity.currentFragment() as SecondaryCameraFragment
        assertEquals(-2005, camera.currentSearchType)
    }

    @Test
    fun theAdLoopLogRowShowsTheLoopLogOfThePickedAdManager() {
        BaseAdManager.preload(RewardAdManager.instance)
        // The row is listed on QA builds only; its click is the same handler call.
        panel.handler.handleItemClick(panel.requireView(), AdLoopLogItem.INSTANCE) {}
        launch.settle()
        val log = activity.currentFragment() as AdLoopLogFragment
        log.binding.rg.check(R.id.rv)
        assertTrue(log.binding.tv.text.contains("preload"))
    }

    @Test
    fun theWebActionTestRowOpensTheActionTestPage() {
        // The row is listed on QA builds only; its click is the same handler call.
        panel.handler.handleItemClick(panel.requireView(), WebActionTestItem.INSTANCE) {}
        launch.settle()
        val web = activity.currentFragment() as WebFragment
        assertEquals("https://www.study-site.example/action.html", web.webUrl)
    }
}
