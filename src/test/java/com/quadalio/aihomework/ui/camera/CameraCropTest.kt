package com.quadalio.aihomework.ui.camera

import android.graphics.BitmapFactory
import app.camera5.MainCameraFragment
import app.chat.MainChatFragment
import app.core.ServiceLocator
import app.dialogs.OcrNotRecognizedDialog
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.data.network.model.ResPosDialogBean
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.ocr.OcrFragment
import com.quadalio.aihomework.utils.ResPosUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraCropTest {
    @After
    fun tearDown() {
        System.clearProperty("camera.picture")
    }

    private fun launchWithCamera(question: String = PhoneLaunch.QUESTION): PhoneLaunch {
        PhoneLaunch.plainPicture(400, 300, question)
        return PhoneLaunch().run()
    }

    private fun PhoneLaunch.awaitCrop(): PhotoCropFragment {
        // the picture is decoded off the main thread
        fun crop() = visibleFragments().filterIsInstance<PhotoCropFragment>().firstOrNull()?.takeIf { it.photoBitmap != null }
        settleUntil("the crop with its picture") { crop() != null }
        return crop()!!
    }

    /** In the graphics mode the start command uses, whose native decoder reads the picture's file itself. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureTakenOnTheCameraTabIsCroppedAndAskedInTheChatTab() {
        val launch = launchWithCamera()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        // back to Math after another mode
        for (mode in listOf("Translate", "Math")) {
            val tabs = java.util.ArrayList<android.view.View>()
            camera.binding.cameraTypeContainer.findViewsWithText(tabs, mode, android.view.View.FIND_VIEWS_WITH_TEXT)
            tabs.first().performClick()
            launch.settle()
        }
        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()
        val crop = launch.awaitCrop()
        assertEquals(R.id.photo_crop_fragment, (launch.top as MainActivity).navController?.currentDestination?.id)
        assertEquals(400, crop.photoBitmap!!.width)
        assertEquals(202, crop.searchType)

        crop.binding.photoCropConfirm.performClick()
        // the crop is cut and saved off the main thread
        // the crop's match with the found question is kept until the chat's answer reports it, which may come first
        var match: String? = null
        launch.settleUntil("the crop saved and left") {
            PhotoCropFragment.photoRectDiscrepancyParams?.let { match = it.getString("type") }
            !crop.isAdded
        }

        val saved = BitmapFactory.decodeFile(crop.photoPath)
        assertTrue(saved.width in 1..400 && saved.height in 1..300)
        assertEquals("0", match)
        val home = launch.visibleFragments().filterIsInstance<HomeFragment>().single()
        assertEquals(1, home.tabhost?.currentTab)
        // the Chat tab answers the question that the server reads in the picture
        val messages = (home.getCurrentFragment() as MainChatFragment).getChatSession().messageManager
        val answer = MessageContent.TextMessageContent(launch.server.replyTo(PhoneLaunch.QUESTION))
        launch.settleUntil("the picture's answer") { messages.getMessageList().lastOrNull { it.isMine == 0 && it.segment == -1 }?.content == answer }
    }

    @Test
    fun theCropKeepsItsDefaultFrameWhenTheAiCropFindsNoQuestion() {
        val launch = launchWithCamera()
        launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
            .binding.cameraTypeContainer.getTakePicView()!!.performClick()
        val crop = launch.awaitCrop()
        launch.settleUntil("the AI crop's frame") { crop.hasGetAiRect }
        assertEquals(android.graphics.RectF(30f, 30f, 370f, 270f), crop.startRect)
        assertEquals(false, crop.isAiRectTimeOut)
        assertEquals(android.view.View.GONE, crop.binding.multipleQuestionTipsLayout.visibility)
    }

    @Test
    fun aTranslateCropWhoseTextUploadFailsTellsTheUserAndGoesBackToTheCrop() {
        val launch = launchWithCamera()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val tabs = java.util.ArrayList<android.view.View>()
        camera.binding.cameraTypeContainer.findViewsWithText(tabs, "Translate", android.view.View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        launch.settle()
        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()
        val crop = launch.awaitCrop()
        assertEquals(205, crop.searchType)

        // the server cannot be reached when the crop's text is asked for
        launch.server.stop()
        val navController = (launch.top as MainActivity).navController!!
        val shown = mutableListOf<Int>()
        navController.addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }
        crop.binding.photoCropConfirm.performClick()
        launch.settleUntil("the error toast") { ShadowToast.getTextOfLatestToast() != null }
        launch.settle()
        assertEquals(listOf(R.id.photo_crop_fragment, R.id.ocr_fragment, R.id.photo_crop_fragment), shown)
        assertEquals("Network error", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.photo_crop_fragment, navController.currentDestination?.id)
    }

    @Test
    fun aTranslateCropWithNoTextShowsTheNotRecognisedSheetWhoseRetakeGoesBackToTheCrop() {
        val launch = launchWithCamera(question = "")
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val tabs = java.util.ArrayList<android.view.View>()
        camera.binding.cameraTypeContainer.findViewsWithText(tabs, "Translate", android.view.View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        launch.settle()
        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()
        // a blank picture: the server reads no text in it
        launch.awaitCrop().binding.photoCropConfirm.performClick()
        launch.settleUntil("the not-recognised sheet") { OcrNotRecognizedDialog.currentDialog?.isShowing == true }
        val sheet = OcrNotRecognizedDialog.currentDialog!!
        assertEquals(R.id.ocr_fragment, (launch.top as MainActivity).navController?.currentDestination?.id)

        sheet.findViewById<android.view.View>(R.id.ocr_not_recognized_cta_click)!!.performClick()
        launch.settle()
        assertTrue(!sheet.isShowing)
        assertEquals(R.id.photo_crop_fragment, (launch.top as MainActivity).navController?.currentDestination?.id)
    }

    @Test
    fun theCameraAnotherPageOpensClosesFromItsTopRow() {
        val launch = launchWithCamera()
        val activity = launch.top as MainActivity
        activity.navigate(MainDirections.actionGlobalSecondaryCameraFragment(SecondaryCameraDirectionArgs(cameraType = 203)))
        launch.settle()
        val camera = launch.visibleFragments().filterIsInstance<SecondaryCameraFragment>().single()
        camera.topBinding!!.ivClose.performClick()
        launch.settle()
        assertEquals(R.id.home_fragment, activity.navController?.currentDestination?.id)
    }

    @Test
    fun theCameraTabsGuideIconShowsTheShootingGuide() {
        val launch = PhoneLaunch().run()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        camera.topBinding!!.ivGuide.performClick()
        launch.settle()
        assertTrue(camera.guideDialog.dialog!!.isShowing)
    }

    @Test
    fun theCameraTabsUpperRightIconOpensItsLinkAlsoAfterAModeChange() {
        val launch = PhoneLaunch().run()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val link = "https://example.org/offer"
        val material = """{"lightPicUrl":"${launch.server.baseUrl}/icon","darkPicUrl":"${launch.server.baseUrl}/icon","jumpUrl":"$link"}"""
        ResPosUtils.photoPageUpperRightLiveData.value = ResPosDialogBean(ServiceLocator.gson()
            .fromJson("""{"contentConfig":{"photoPageUpperRightMaterial":$material}}""", ResPosConfigResponse::class.java))
        launch.settle()
        val tabs = java.util.ArrayList<android.view.View>()
        camera.binding.cameraTypeContainer.findViewsWithText(tabs, "Translate", android.view.View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        launch.settle()
        camera.topBinding!!.ivGuide.performClick()
        launch.settle()
        val opened = org.robolectric.Shadows.shadowOf(launch.top.application).nextStartedActivity
        ResPosUtils.photoPageUpperRightLiveData.value = null
        assertEquals(link, opened?.dataString)
        launch.close()
    }

    /** The camera tab in the reading-task mode, with one page taken. */
    private fun readingTaskWithAPage(): Pair<PhoneLaunch, com.quadalio.aihomework.utils.ExpandAnimController> {
        app.launch.AppPreferences.readingTaskGuideShown = true
        PhoneLaunch.plainPicture(400, 300)
        // no configuration kept from an earlier start: the camera's modes come from this one
        app.launch3.InitConfigStore.initConfigData = ""
        val launch = PhoneLaunch().apply { server.initConfig["readingTaskSwitch"] = 1 }.run()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val tabs = java.util.ArrayList<android.view.View>()
        camera.binding.cameraTypeContainer.findViewsWithText(tabs, "Reading", android.view.View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        launch.settle()
        val panel = camera.readingTaskManager!!
        assertEquals(android.view.View.VISIBLE, panel.binding.includeReadingTask.root.visibility)
        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()
        launch.settleUntil("the page in the panel") { panel.imageList.size == 1 }
        return launch to panel
    }

    @Test
    fun pagesTakenInTheReadingTaskModeOpenTheReadingTask() {
        val (launch, panel) = readingTaskWithAPage()
        val page = panel.imageList.single()
        panel.binding.includeReadingTask.tvComplete.performClick()
        launch.settle()
        val nav = (launch.top as MainActivity).navController!!
        assertEquals(R.id.reading_task_chat_fragment, nav.currentDestination?.id)
        val args = nav.currentBackStackEntry!!.arguments!!.getSerializable("readingTaskChatDirectionArgs") as com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
        assertEquals(listOf(page), args.images)
        assertTrue(panel.imageList.isEmpty())
    }

    @Test
    fun pagesOverTheDaysReadingTaskLimitAreHeldBack() {
        val (launch, panel) = readingTaskWithAPage()
        app.launch.AppPreferences.initConfig!!.apply {
            chatLimitConfig = com.quadalio.aihomework.data.network.model.ChatLimitConfig(chatLimitSwitch = 1, chatLimitType = 3, chatLimitCount = 1)
            subscribePortalSwitch = 1
        }
        val today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)
        app.launch.AppPreferences.stuckPointChatLimitData = app.core.ServiceLocator.gson.toJson(com.quadalio.aihomework.utils.StuckLimitData(today, 1))
        try {
            panel.binding.includeReadingTask.tvComplete.performClick()
            launch.settle()
            assertTrue((launch.top as MainActivity).navController!!.currentDestination?.id != R.id.reading_task_chat_fragment)
            assertEquals(1, panel.imageList.size)
        } finally {
            app.launch.AppPreferences.stuckPointChatLimitData = ""
        }
    }

    @Test
    fun theAlbumConfirmedInTheReadingTaskModeWithAPageOpensTheAlbum() {
        val (launch, panel) = readingTaskWithAPage()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        camera.binding.cameraTypeContainer.findViewById<android.view.View>(R.id.camera_icon)!!.performClick()
        launch.settle()
        camera.summarizeTipsDialog.requireView().findViewById<android.view.View>(R.id.btn_sure)!!.performClick()
        launch.settle()
        assertEquals(R.id.album_fragment, (launch.top as MainActivity).navController!!.currentDestination?.id)
        assertEquals(1, panel.imageList.size)
    }

    @Test
    fun aPageTakenOutOfTheReadingTaskPanelLeavesItEmpty() {
        val (launch, panel) = readingTaskWithAPage()
        val bar = panel.binding.includeReadingTask
        bar.imgPicture.performClick()
        launch.settle()
        val pages = panel.binding.includeReadingTaskUnfold.imgRecyclerView
        assertEquals(0f, panel.binding.includeReadingTaskUnfold.root.translationX)
        assertEquals(1, pages.adapter!!.itemCount)

        pages.measure(0, 0)
        pages.layout(0, 0, 800, 300)
        pages.getChildAt(0).findViewById<android.view.View>(R.id.photo_list_adapter_remove_view)!!.performClick()
        assertTrue(panel.imageList.isEmpty())
        assertEquals("0", bar.countTv.text.toString())
    }

    @Test
    fun theReadingTaskGuideShowsOnceOverTheBarAndItsSecondPageMarksItSeen() {
        app.launch.AppPreferences.readingTaskGuideShown = false
        app.launch3.InitConfigStore.initConfigData = ""
        val launch = PhoneLaunch().apply { server.initConfig["readingTaskSwitch"] = 1 }.run()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val tabs = java.util.ArrayList<android.view.View>()
        camera.binding.cameraTypeContainer.findViewsWithText(tabs, "Reading", android.view.View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        launch.settle()
        val guide = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!
        assertTrue(guide.isShowing)
        guide.findViewById<android.view.View>(R.id.guide1Confirm)!!.performClick()
        assertTrue(guide.isShowing)
        guide.findViewById<android.view.View>(R.id.guide2Confirm)!!.performClick()
        assertTrue(!guide.isShowing && app.launch.AppPreferences.readingTaskGuideShown)
    }
}
