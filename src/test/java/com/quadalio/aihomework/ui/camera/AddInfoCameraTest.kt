package com.quadalio.aihomework.ui.camera

import android.graphics.Bitmap
import chat.AddQuestionItem
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddInfoCameraTest {
    @After
    fun tearDown() {
        System.clearProperty("camera.picture")
    }

    @Test
    fun aPictureTakenWithTheQuestionsTakePhotoIsAddedToTheQuestion() {
        PhoneLaunch.plainPicture(400, 300)
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val photo = File.createTempFile("crop", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        activity.navigate(MainDirections.actionSingleQuestionChatFragment("sq-add", -22000, false, PhotoChatAskArgs.Img(askCategory = 0, imgPath = photo.path, fromCamera = true)))
        launch.settle()
        val chat = activity.currentFragment() as SingleQuestionChatFragment
        val vm = chat.getViewModel()
        launch.settleUntil("the question answered") { vm.messageManager.sendFinished() }

        // the question's add-picture item opens the picture bar, whose take photo opens the camera
        vm.onSceneClicked(chat.binding.root, AddQuestionItem)
        launch.settleUntil("the picture bar") { chat.requirementBinding != null }
        chat.requirementBinding!!.llTakePhoto.performClick()
        launch.settle()
        assertEquals(R.id.add_info_fragment, activity.navController?.currentDestination?.id)
        val camera = launch.visibleFragments().filterIsInstance<AddInfoCameraFragment>().single()

        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()
        val panel = camera.cameraMaskHelper!!
        launch.settleUntil("the page in the panel") { panel.imageList.size == 1 }
        panel.binding.includeReadingTask.tvComplete.performClick()
        launch.settleUntil("the picture added to the question") { vm.additionalInfoItems.size == 1 }
        assertEquals(R.id.single_question_chat_fragment, activity.navController?.currentDestination?.id)
        launch.close()
    }

    @Test
    fun theCameraTakesNoMorePicturesThanTheQuestionHasPlacesFor() {
        PhoneLaunch.plainPicture(400, 300)
        val launch = PhoneLaunch().run()
        (launch.top as MainActivity).navigate(MainDirections.actionHomeFragmentToAddInfoFragment(SecondaryCameraDirectionArgs(-2008, from = "singleQuestion", replaceTab = false, maxPhotoNumber = 1)))
        launch.settle()
        val camera = launch.visibleFragments().filterIsInstance<AddInfoCameraFragment>().single()
        val shutter = camera.binding.cameraTypeContainer.getTakePicView()!!
        shutter.performClick()
        launch.settleUntil("the page in the panel") { camera.cameraMaskHelper!!.imageList.size == 1 }

        shutter.performClick()
        launch.settle()
        assertEquals(1, camera.cameraMaskHelper!!.imageList.size)
        assertEquals(camera.getString(R.string.app_summarize_limitMost), ShadowToast.getTextOfLatestToast())
        launch.close()
    }
}
