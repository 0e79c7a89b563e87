package com.quadalio.aihomework.ui.camera

import android.graphics.BitmapFactory
import app.camera5.MainCameraFragment
import com.quadalio.aihomework.R
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraCropTest {
    @After
    fun tearDown() {
        System.clearProperty("camera.picture")
    }

    private fun launchWithCamera(): PhoneLaunch {
        PhoneLaunch.plainPicture(400, 300)
        return PhoneLaunch().run()
    }

    private fun PhoneLaunch.awaitCrop(): PhotoCropFragment {
        // the picture is decoded off the main thread
        repeat(100) {
            Thread.sleep(100)
            settle()
            visibleFragments().filterIsInstance<PhotoCropFragment>().firstOrNull()?.takeIf { it.photoBitmap != null }?.let { return it }
        }
        throw AssertionError("no crop with its picture: ${fragmentTree()}")
    }

    @Test
    fun aPictureTakenOnTheCameraTabIsCroppedAndAskedInTheChatTab() {
        val launch = launchWithCamera()
        launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
            .binding.cameraTypeContainer.getTakePicView()!!.performClick()
        val crop = launch.awaitCrop()
        assertEquals(R.id.photo_crop_fragment, (launch.top as MainActivity).navController?.currentDestination?.id)
        assertEquals(400, crop.photoBitmap!!.width)
        assertEquals(202, crop.searchType)

        crop.binding.photoCropConfirm.performClick()
        // the crop is cut and saved off the main thread
        val end = System.currentTimeMillis() + 10_000
        while (crop.isAdded && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            launch.settle()
        }

        val saved = BitmapFactory.decodeFile(crop.photoPath)
        assertTrue(saved.width in 1..400 && saved.height in 1..300)
        assertEquals("0", PhotoCropFragment.photoRectDiscrepancyParams?.getString("type"))
        val home = launch.visibleFragments().filterIsInstance<HomeFragment>().single()
        assertEquals(1, home.tabhost?.currentTab)
    }
}
