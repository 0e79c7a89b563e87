package com.quadalio.aihomework.ui.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.RewardAdCallback
import app.dialogs.ShareManager
import app.dialogs.SubscribeDialogUtil
import android.widget.TextView
import app.dialogs.LanguageSelector
import app.hotupdate.FePage
import app.hotupdate.FeRouterHelper
import app.launch.AppPreferences
import com.quadalio.aihomework.utils.LocaleUtils
import com.quadalio.aihomework.views.dialog.LanguageBottomSheetDialogView
import app.user.UserManager
import com.android.billingclient.api.BillingClient
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.hybrid.ViewMultiPhotoActivity
import com.quadalio.aihomework.core.hybrid.ViewPhotoActivity
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment
import com.quadalio.aihomework.ui.debug.DebugFragment
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.WebViewPool
import com.syronix.action.HybridActionManager
import com.syronix.common.jsbridge.BridgeJavaScriptInterfaceImpl
import com.syronix.common.jsbridge.IBridgeJavaScriptInterface
import com.syronix.widget.CacheHybridWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.quadalio.aihomework.ui.ad.AdsManager
import org.robolectric.RuntimeEnvironment
import com.quadalio.aihomework.data.network.model.CommunityLinkBean
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.data.network.model.ChatLimitConfig
import org.robolectric.shadows.ShadowToast
import app.subscribe.SubscribeManager
import com.google.gson.JsonParser
import com.quadalio.aihomework.core.message.MessageManageFactory
import app.chat.MainChatFragment
import com.quadalio.aihomework.utils.StuckPointUtils
import app.camera5.MainCameraFragment
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.ui.chat.independent.TranslateChatFragment
import com.quadalio.aihomework.data.database.MessageContent

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {

    private val launch = PhoneLaunch().run()
    private val activity = launch.top as MainActivity

    @After
    fun stopServerAndEmptyPool() {
        launch.server.stop()
        WebViewPool.cachedViews.clear()
        WebViewPool.busyViews.clear()
    }

    private fun openPage(url: String): CacheHybridWebView {
        FeRouterHelper.openWebFragment(Bundle(), url)
        launch.settle()
        val fragment = activity.currentFragment() as WebFragment
        assertEquals(url, fragment.webUrl)
        return (fragment.requireView() as ViewGroup).getChildAt(0) as CacheHybridWebView
    }

    @Test
    fun openWebFragmentShowsTheWebScreenWithItsUrl() {
        val url = "file:///android_asset/chat/feedback/index.html?back=1"
        val web = openPage(url)
        assertEquals(url, shadowOf(web.systemWebView).lastLoadedUrl)

        // back goes through the page's history before it closes the page
        shadowOf(web.systemWebView).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        launch.settle()
        assertEquals(1, shadowOf(web.systemWebView).goBackInvocations)
        assertTrue(activity.currentFragment() is WebFragment)
        shadowOf(web.systemWebView).setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        launch.settle()
        assertFalse(activity.currentFragment() is WebFragment)
    }

    /**
     * The page's core_openDebugPage opens the debug panel through the action finder's name; back on
     * the page, its core_exit reaches the action registered for it, which closes the page.
     */
    @Test
    fun bridgeCallsReachTheirActions() {
        bridge(openPage("file:///android_asset/chat/help/index.html")).call("core_openDebugPage", "{}", "onOpen")
        launch.settle()
        assertTrue(activity.currentFragment() is DebugFragment)

        activity.onBackPressedDispatcher.onBackPressed()
        launch.settle()
        val page = activity.currentFragment() as WebFragment
        bridge((page.requireView() as ViewGroup).getChildAt(0) as CacheHybridWebView).call("core_exit", "{\"backWindow\":1}", "onExit")
        launch.settle()
        assertFalse(activity.currentFragment() is WebFragment)
    }

    private fun bridge(web: CacheHybridWebView) = shadowOf(web.systemWebView).getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl

    /** Turns the main looper, and gives the actions' background work real time, until the page has been called back. */
    private fun callbackOf(web: CacheHybridWebView, function: String): JSONObject {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            launch.settle()
            val script = shadowOf(web.systemWebView).lastEvaluatedJavascript
            if (script != null && script.startsWith("$function(")) {
                return JSONObject(script.removePrefix("$function(").removeSuffix(");void(0);"))
            }
            Thread.sleep(50)
        }
        throw AssertionError("the page's $function was not called")
    }

    /** The page's core_refresh_user_info fetches the user from the server and hands it to the page's callback. */
    @Test
    fun aBridgeCallRunsItsActionAndAnswersThePage() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_refresh_user_info", "{}", "onUser")
        val answer = callbackOf(web, "onUser")
        assertEquals(0, answer.getInt("errNo"))
        assertTrue(answer.getJSONObject("data").has("uname"))
        assertTrue(launch.server.received.any { it.path == "/mathai/user/info" })
    }

    /** core_aihomework_selectPhoto opens the system photo picker; the photo picked there reaches the page as a data URL. */
    @Test
    fun aPickedPhotoIsHandedToThePage() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_aihomework_selectPhoto", "{\"from\":\"essay\"}", "onPhoto")
        launch.settle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
        val photo = File(activity.cacheDir, "picked.jpg")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val answer = callbackOf(web, "onPhoto")
        assertEquals(0, answer.getInt("errNo"))
        assertEquals("essay", answer.getJSONObject("data").getString("from"))
        assertTrue(answer.getJSONObject("data").getString("photo").startsWith("data:image/jpeg;base64,"))
    }

    /** core_viewLargeImage shows the page's picture over the whole screen, with the button that saves it. */
    @Test
    fun aPagesPictureOpensInTheLargeViewer() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        val photo = File(activity.cacheDir, "large.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        bridge(web).call("core_viewLargeImage", JSONObject().put("url", Uri.fromFile(photo).toString()).toString(), "onView")
        launch.settle()
        val intent = shadowOf(activity).nextStartedActivity
        val viewer = Robolectric.buildActivity(ViewPhotoActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 30_000
        while (viewer.currentBitmap == null && System.currentTimeMillis() < end) {
            launch.settle()
            Thread.sleep(50)
        }
        assertEquals(40, viewer.currentBitmap!!.width)
        assertTrue(viewer.binding.ivPhoto.drawable != null)
        assertEquals(View.VISIBLE, viewer.binding.btnDownload.visibility)
        assertFalse(viewer.loadingDialog.isShowing)
    }

    /** A name that neither the app nor the finder gives a class is ignored: no action runs and the page gets no answer. */
    @Test
    fun anUnknownActionIsRefused() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        assertNull(HybridActionManager.getInstance().getWebAction(web, "no_such_action"))
        bridge(web).call("no_such_action", "{}", "onAnswer")
        launch.settle()
        assertNull(shadowOf(web.systemWebView).lastEvaluatedJavascript)
        assertTrue(activity.currentFragment() is WebFragment)
    }

    /** core_startSSE posts the page's data to its url as a stream and hands the page each event, the finish last. */
    @Test
    fun aStreamThePageStartsReachesThePage() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        val request = JSONObject().put("url", "/mathai/chat/askstream").put("data", JSONObject().put("content", "What is two plus two"))
        bridge(web).call("core_startSSE", request.toString(), "onEvent")
        var event = callbackOf(web, "onEvent")
        val end = System.currentTimeMillis() + 30_000
        while (event.optString("type") != "finish" && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            event = callbackOf(web, "onEvent")
        }
        assertEquals("finish", event.getString("type"))
        assertEquals(0, event.getInt("errNo"))
        assertTrue(launch.server.received.any { it.path == "/mathai/chat/askstream" && it.fields["content"] == "What is two plus two" })
    }

    /** core_aihomework_share opens the share sheet; an app tapped there gets the page's text as it is. */
    @Test
    fun thePagesTextIsSharedThroughTheShareSheet() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_aihomework_share", JSONObject().put("text", "Two plus two is four").toString(), "onShare")
        assertEquals(0, callbackOf(web, "onShare").getInt("errNo"))
        val list = ShareManager.sheetDialog!!.findViewById<RecyclerView>(R.id.share_bottom_sheet_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        list.getChildAt(1).findViewById<View>(R.id.share_item_adapter_id)!!.performClick()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("Two plus two is four", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** core_viewLargeImages shows the page's pictures one a page, from the one at its index, with the button that saves it. */
    @Test
    fun aPagesPicturesOpenInTheViewerOfSeveral() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        val urls = JSONArray()
        for (width in listOf(40, 60)) {
            val photo = File(activity.cacheDir, "photo$width.png")
            photo.outputStream().use { Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            urls.put(Uri.fromFile(photo).toString())
        }
        bridge(web).call("core_viewLargeImages", JSONObject().put("urls", urls).put("index", 1).toString(), "onView")
        launch.settle()
        val viewer = Robolectric.buildActivity(ViewMultiPhotoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val end = System.currentTimeMillis() + 30_000
        while (viewer.tempBitmaps[1] == null && System.currentTimeMillis() < end) {
            launch.settle()
            Thread.sleep(50)
        }
        assertEquals(2, viewer.binding.recyclerView.adapter!!.itemCount)
        assertEquals(1, viewer.binding.recyclerView.currentItem)
        assertEquals(60, viewer.tempBitmaps[1]!!.width)
        assertEquals(View.VISIBLE, viewer.binding.btnDownload.visibility)
    }

    /** core_restore asks the store for the subscription owned; with none, the page hears the store's not-owned code and nothing is granted. */
    @Test
    fun aRestoreWithNothingOwnedGrantsNothing() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_restore", "{}", "onRestore")
        assertEquals(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, callbackOf(web, "onRestore").getInt("status"))
        assertFalse(UserManager.isVip())
        assertFalse(launch.server.received.any { it.path == "/mathai/pay/userpay" })
    }

    /** core_aihomework_showLanguageDialog shows the language sheet; the language tapped there is kept and handed to the page. */
    @Test
    fun theLanguageSheetHandsThePageTheLanguageChosen() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_aihomework_showLanguageDialog", "{}", "onLanguage")
        launch.settle()
        fun sheet(view: View): View? = view as? LanguageBottomSheetDialogView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { sheet(group.getChildAt(it)) } }
        val rows = (sheet(LanguageSelector.languageSheet!!.window!!.decorView) as ViewGroup).getChildAt(0) as ViewGroup
        val row = rows.getChildAt(rows.childCount - 1) as TextView
        row.performClick()
        assertEquals(row.text.toString(), callbackOf(web, "onLanguage").getJSONObject("data").getString("translateTo"))
        assertEquals(row.text.toString(), AppPreferences.translateTo)
    }

    /** core_aihomework_changeAppLanguage keeps the page's language and starts the app again on its home screen in it; one the app lacks is refused. */
    @Test
    fun theAppLanguageThePageChoosesIsKeptAndTheAppStartsAgain() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_aihomework_changeAppLanguage", "{\"language\":\"xx\"}", "onRefused")
        assertEquals(5, callbackOf(web, "onRefused").getInt("errNo"))
        try {
            bridge(web).call("core_aihomework_changeAppLanguage", "{\"language\":\"fr\"}", "onLanguage")
            assertEquals(0, callbackOf(web, "onLanguage").getInt("errNo"))
            assertEquals("fr", AppPreferences.localeLanguage)
            assertEquals("fr", LocaleUtils.currentLocale.language)
            assertEquals("language", shadowOf(activity).nextStartedActivity.getStringExtra("EXTRA_RECREATE_HOME_REASON"))
        } finally {
            AppPreferences.localeLanguage = ""
            LocaleUtils.refreshLocale(false)
        }
    }

    /** core_UploadBook_CameraPage opens the camera in its textbook mode; core_openCameraPage opens it in the mode the page names. */
    @Test
    fun thePagesCameraCallsOpenTheCameraInTheirMode() {
        bridge(openPage("file:///android_asset/chat/help/index.html")).call("core_UploadBook_CameraPage", "{}", "onCamera")
        launch.settle()
        assertEquals(216, (activity.currentFragment() as SecondaryCameraFragment).currentSearchType)

        activity.onBackPressedDispatcher.onBackPressed()
        launch.settle()
        val page = activity.currentFragment() as WebFragment
        bridge((page.requireView() as ViewGroup).getChildAt(0) as CacheHybridWebView).call("core_openCameraPage", "{\"cameraType\":205}", "onCamera")
        launch.settle()
        assertEquals(205, (activity.currentFragment() as SecondaryCameraFragment).currentSearchType)
    }

    /** core_openCalculator opens the calculator page in a new web screen. */
    @Test
    fun theCalculatorPageOpensFromAPage() {
        bridge(openPage("file:///android_asset/chat/help/index.html")).call("core_openCalculator", "{}", "onOpen")
        launch.settle()
        assertTrue((activity.currentFragment() as WebFragment).webUrl!!.startsWith(FeRouterHelper.resolvePageUrl(FePage.CALCULATOR)))
    }

    /** core_aihomework_clearChat asks whether to clear the chat history; once confirmed the page hears success. */
    @Test
    fun aConfirmedClearFromAPageClearsTheHistory() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_aihomework_clearChat", "{}", "onClear")
        launch.settle()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
        assertEquals(0, callbackOf(web, "onClear").getInt("errNo"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** core_update_coin keeps the page's points; core_aihomework_showCoinToast shows the points toast with the page's coins. */
    @Test
    fun thePagesPointsAreKeptAndToasted() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_update_coin", "{\"coin\":120}", "onCoin")
        bridge(web).call("core_aihomework_showCoinToast", "{\"coin\":\"30\"}", "onToast")
        launch.settle()
        assertEquals(120, SubscribeManager.expirePointsLiveData.value)
        val toast = ShadowToast.getLatestToast().view!!
        assertEquals("+30", toast.findViewById<TextView>(R.id.coin_count_tv_content)!!.text.toString())
    }

    /** core_join_contactinformation opens the community link the config gives, through its community app. */
    @Test
    fun theCommunityLinkOpensFromAPage() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        val config = AppPreferences.initConfig
        AppPreferences.initConfig = InitConfigResponse(community = CommunityLinkBean("https://community.example/join", "Discord"))
        try {
            bridge(web).call("core_join_contactinformation", "{}", "onJoin")
            launch.settle()
            val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to "https://community.example/join", opened.action to opened.dataString)
        } finally {
            AppPreferences.initConfig = config
            // leaving for the community app bans the splash ad on return
            AdsManager.banSplash(false)
        }
    }

    /** core_aihomework_showUpgrade shows the page's upgrade prompt; its button opens the prompt's link. */
    @Test
    fun theUpgradePromptOfAPageOpensItsLink() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_aihomework_showUpgrade", "{\"title\":\"New version\",\"button\":\"Update\",\"upgradejumpUrl\":\"https://store.example/app\"}", "onUpgrade")
        assertEquals(0, callbackOf(web, "onUpgrade").getInt("errNo"))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("New version", dialog.findViewById<TextView>(R.id.upgrade_title)!!.text.toString())
        dialog.findViewById<TextView>(R.id.upgrade_ok)!!.performClick()
        assertEquals("https://store.example/app", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)
    }

    /** core_checkAbleToContinue lets the page go on while the day's limit allows it; at the limit the page hears nothing. */
    @Test
    fun aLimitedFeatureGoesOnOnlyWithinTheDaysLimit() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        val config = AppPreferences.initConfig
        AppPreferences.initConfig = InitConfigResponse(subscribePortalSwitch = 1, chatLimitConfig = ChatLimitConfig(chatLimitSwitch = 1))
        try {
            AppPreferences.stuckPointChatLimitData = ""
            bridge(web).call("core_checkAbleToContinue", "{\"type\":1}", "onAllowed")
            assertEquals(1, callbackOf(web, "onAllowed").getJSONObject("data").getInt("type"))
            AppPreferences.stuckPointChatLimitData = "{\"day\":${java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)},\"countAtDay\":40}"
            bridge(web).call("core_checkAbleToContinue", "{\"type\":1}", "onRefused")
            launch.settle()
            assertFalse(shadowOf(web.systemWebView).lastEvaluatedJavascript.orEmpty().startsWith("onRefused("))
        } finally {
            AppPreferences.initConfig = config
            AppPreferences.stuckPointChatLimitData = ""
        }
    }

    /** At the limit with the half-page offer (jump kind 2), a reward video watched to its end in the offer lets the page go on. */
    @Test
    fun aRewardVideoWatchedInTheLimitsOfferLetsALimitedFeatureGoOn() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        val config = AppPreferences.initConfig
        AppPreferences.initConfig = InitConfigResponse(subscribePortalSwitch = 1, chatLimitConfig = ChatLimitConfig(chatLimitSwitch = 1, chatLimitJumpType = 2))
        try {
            AppPreferences.stuckPointChatLimitData = "{\"day\":${java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)},\"countAtDay\":40}"
            bridge(web).call("core_checkAbleToContinue", "{\"type\":1}", "onRewarded")
            launch.settleUntil("the limit's offer") { SubscribeDialogUtil.dialog?.isShowing == true }
            // the offer's reward video, played to its end, closes
            RewardAdCallback().onRewardAdClose(true)
            launch.settle()
            assertEquals(1, callbackOf(web, "onRewarded").getJSONObject("data").getInt("type"))
        } finally {
            AppPreferences.initConfig = config
            AppPreferences.stuckPointChatLimitData = ""
            SubscribeDialogUtil.dialog?.dismiss()
        }
    }

    /** A corrected essay's card goes into the main chat (core_createEssayMessage), comes back in its history (core_getMessageHistory) and goes again (core_deleteEssayMessage). */
    @Test
    fun anEssayCardIsAddedToTheMainChatListedAndRemoved() {
        val home = activity.homeFragment()!!
        home.binding.bottomView.getChildAt(1).performClick()
        launch.settle()
        launch.settleUntil("the main chat") { (home.getCurrentFragment() as MainChatFragment).getChatSession().compareEnabled }
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_createEssayMessage", "{\"essayType\":\"essay\",\"serverId\":\"e1\",\"detail\":{\"score\":90}}", "onCreate")
        callbackOf(web, "onCreate")
        val chat = MessageManageFactory.getMainChatMessageManager()!!
        val cards = chat.getMessageList().filter { it.svrId == "e1" }
        assertEquals(2, cards.size)
        assertEquals(MessageContent.EssayCard("essay", "e1", JsonParser.parseString("{\"score\":90}").asJsonObject), cards[0].content)

        bridge(web).call("core_getMessageHistory", "{\"categories\":[-203,-103]}", "onHistory")
        assertEquals(2, callbackOf(web, "onHistory").getJSONArray("messages").length())

        bridge(web).call("core_deleteEssayMessage", "{\"serverId\":\"e1\"}", "onDelete")
        callbackOf(web, "onDelete")
        assertTrue(chat.getMessageList().none { it.svrId == "e1" })
    }

    /** core_openSubChatPage opens the independent chat of the page's session by its type. */
    @Test
    fun aSessionOfAPageOpensInItsChat() {
        bridge(openPage("file:///android_asset/chat/help/index.html")).call("core_openSubChatPage", "{\"sessionId\":\"t1\",\"sessionType\":-24000}", "onOpen")
        launch.settle()
        val chat = activity.currentFragment() as TranslateChatFragment
        assertEquals("t1", chat.requireArguments().getString("sessionId"))
        assertTrue(chat.requireArguments().getBoolean("fromHistory"))
    }

    /** core_getSubscribeProductPrice hands the page the store's prices of the products it lists; one the store does not list stays null. */
    @Test
    fun theStoresPricesReachTheSubscribePage() {
        BillingClient.setTestPurchase("vip_month", "token-1")
        BillingClient.setTestPrices("USD", 990_000, 4_990_000)
        try {
            val web = openPage("file:///android_asset/chat/help/index.html")
            bridge(web).call("core_getSubscribeProductPrice", "{\"productList\":[{\"productId\":\"vip_month\"},{\"productId\":\"vip_year\"}]}", "onPrice")
            val list = callbackOf(web, "onPrice").getJSONObject("data").getJSONArray("productList")
            val month = list.getJSONObject(0)
            assertEquals(0.99, month.getDouble("currentSalePrice"), 0.001)
            assertEquals(4.99, month.getDouble("autoRenewingPrice"), 0.001)
            assertEquals("USD", month.getString("currency"))
            assertEquals("$", month.getString("currencySymbol"))
            assertTrue(list.isNull(1))
        } finally {
            BillingClient.setTestPurchase(null, null)
        }
    }

    /** A web page's core_openWholePageResult opens the whole-page result of the stored chat message it names. */
    @Test
    fun aWholePageMessageOpensFromAPage() {
        val photo = File(activity.cacheDir, "page.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val message = Message("wp1", null, 0, 1, MessageContent.WholePageContent("ocr1", photo.path), 200, 0, "91", "pupil",
            1, System.currentTimeMillis(), 1000, 0, 0, 0, null, null, null, 0)
        runBlocking(Dispatchers.IO) { ServiceLocator.messageDao.insertMessage(message) }
        val web = openPage("file:///android_asset/chat/help/index.html")
        bridge(web).call("core_openWholePageResult", "{\"localId\":\"wp1\"}", "onOpen")
        launch.settleUntil("the whole-page result") { activity.currentFragment() is WholePageNewSearchFragment }
        val card = (activity.currentFragment() as WholePageNewSearchFragment).args.wholePageCard
        assertEquals("wp1", card.localId)
        assertEquals(photo.path, card.imagePath)
        runBlocking(Dispatchers.IO) { ServiceLocator.messageDao.removeMessage("wp1") }
    }

    /** core_goToFullPagePhoto opens the home screen's camera, which counts the page as where it came from. */
    @Test
    fun aPageOpensTheCameraForAWholePagePhoto() {
        bridge(openPage("file:///android_asset/chat/help/index.html")).call("core_goToFullPagePhoto", "{}", "onOpen")
        launch.settleUntil("the camera from the page") {
            (activity.homeFragment()?.getCurrentFragment() as? MainCameraFragment)?.scanPageSource == "go_2_full_page"
        }
    }

    /** core_aihomework_subscribe_res_status with a subscription made: back on the chat tab, the user is fetched again. */
    @Test
    fun aSubscriptionThePageReportsRefreshesTheChatsUser() {
        activity.homeFragment()!!.binding.bottomView.getChildAt(1).performClick()
        launch.settle()
        val web = openPage("file:///android_asset/chat/help/index.html")
        try {
            fun fetched() = launch.server.received.count { it.path == "/mathai/user/info" }
            val before = fetched()
            bridge(web).call("core_aihomework_subscribe_res_status", "{\"status\":0}", "onStatus")
            launch.settle()
            activity.onBackPressedDispatcher.onBackPressed()
            launch.settleUntil("the user fetched again") { fetched() > before }
        } finally {
            StuckPointUtils.subscribeState.value = false
        }
    }

    /** core_aihomework_checkHasBootLogin and core_aihomework_getBootLoginCount hand the page the boot login's state. */
    @Test
    fun thePageReadsTheBootLoginsState() {
        AppPreferences.bootLoginCount = 7
        try {
            val web = openPage("file:///android_asset/chat/help/index.html")
            bridge(web).call("core_aihomework_checkHasBootLogin", "{}", "onShown")
            assertEquals(AppPreferences.hasShowBootLogin, callbackOf(web, "onShown").getBoolean("hasBootLogin"))
            bridge(web).call("core_aihomework_getBootLoginCount", "{}", "onCount")
            assertEquals(7, callbackOf(web, "onCount").getInt("bootLoginCount"))
        } finally {
            AppPreferences.bootLoginCount = 0
        }
    }

    /** core_navigationFunctionItemClick opens the camera in the mode of the function card's item. */
    @Test
    fun aFunctionItemOfThePageOpensTheCameraInItsMode() {
        bridge(openPage("file:///android_asset/chat/help/index.html")).call("core_navigationFunctionItemClick", "{\"type\":217}", "onClick")
        launch.settle()
        assertEquals(217, (activity.currentFragment() as SecondaryCameraFragment).currentSearchType)
    }
}
