package com.quadalio.aihomework.ui.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.camera5.MainCameraFragment
import app.dialogs.LanguageSelector
import app.launch.AppPreferences
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.ui.chat.independent.TranslateChatFragment
import com.quadalio.aihomework.views.dialog.LanguageBottomSheetDialogView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class TranslateChatFragmentTest {
    @After
    fun tearDown() {
        System.clearProperty("camera.picture")
        AppPreferences.translateTo = ""
    }

    /** In the graphics mode the start command uses, whose native decoder reads the picture's file itself. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTextReadFromAPhotoIsSentToBeTranslatedWhenTheChatOpens() {
        PhoneLaunch.plainPicture(400, 300)
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        // with the photo-chat home page, the text read from a photo opens the translate chat
        AppPreferences.initConfig = (AppPreferences.initConfig ?: InitConfigResponse()).apply { homepageType = 1 }
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val tabs = ArrayList<View>()
        camera.binding.cameraTypeContainer.findViewsWithText(tabs, "Translate", View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        launch.settle()
        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()
        fun crop() = launch.visibleFragments().filterIsInstance<PhotoCropFragment>().firstOrNull()?.takeIf { it.photoBitmap != null }
        launch.settleUntil("the crop with its picture") { crop() != null }
        crop()!!.binding.photoCropConfirm.performClick()

        // the server reads the crop's text, and the chat asks it to be translated
        launch.settleUntil("the translation") {
            (activity.currentFragment() as? TranslateChatFragment)?.getViewModel()?.messageManager?.getMessageList()
                ?.any { it.isMine == 0 && it.segment == -1 } == true
        }
        val asked = launch.server.received.single { it.path == "/mathai/chat/askstream" }.fields
        assertEquals(PhoneLaunch.QUESTION, asked["transOcrRes"])
        assertTrue(asked["ocrId"]!!.isNotEmpty())
        launch.close()
    }

    /** The camera's translate bar opens the language sheet; once a language is tapped there, the bar shows it. */
    @Test
    fun theTranslateBarShowsTheLanguageChosenInItsSheet() {
        val launch = PhoneLaunch().run()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val tabs = ArrayList<View>()
        camera.binding.cameraTypeContainer.findViewsWithText(tabs, "Translate", View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        launch.settle()
        camera.binding.cameraTranslateBar.performClick()
        launch.settle()
        fun sheet(view: View): View? = view as? LanguageBottomSheetDialogView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { sheet(group.getChildAt(it)) } }
        val rows = (sheet(LanguageSelector.languageSheet!!.window!!.decorView) as ViewGroup).getChildAt(0) as ViewGroup
        val row = rows.getChildAt(rows.childCount - 1) as TextView
        row.performClick()
        launch.settle()
        assertEquals(row.text.toString(), camera.binding.cameraTranslateToLanguage.text.toString())
        launch.close()
    }
}
