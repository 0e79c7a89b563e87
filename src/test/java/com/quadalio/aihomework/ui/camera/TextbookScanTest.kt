package com.quadalio.aihomework.ui.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.camera5.MainCameraFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import com.syronix.camel.PreviewFrame
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TextbookScanTest {

    @After
    fun resetScanner() {
        ScanCodeDataManager.isScanning = false
        ScanCodeDataManager.isQuerying = false
        ScanCodeDataManager.scanEnabled = true
        System.clearProperty("camera.picture")
    }

    /** A preview frame's luminance plane showing the EAN-13 barcode of [digits] (twelve digits and its check digit). */
    private fun barcodeFrame(digits: String): PreviewFrame {
        val width = 480
        val height = 160
        val matrix = EAN13Writer().encode(digits, BarcodeFormat.EAN_13, width, height)
        val luminance = ByteArray(width * height) { i -> if (matrix[i % width, i / width]) 0 else 255.toByte() }
        return PreviewFrame(1, width, height, luminance)
    }

    @Test
    fun aTextbookBarcodeInTheCameraOpensItsBook() {
        val launch = PhoneLaunch().run()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        camera.setModeType(216)
        // the camera device shows the back of the stand-in server's first book, ISBN 9780000000101
        camera.onPreviewFrame(barcodeFrame("978000000010"))

        val nav = (launch.top as MainActivity).navController!!
        launch.settleUntil("the book's page") { nav.currentDestination?.id == R.id.web_fragment }
        assertTrue(launch.server.received.any { it.path == "/mathai/book/scanisbn" })
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getString("url")!!.contains("bookId=101"))
    }

    /** The scan page, opened as the graph's submit-requirements action opens it. */
    private fun PhoneLaunch.openScanPage(): SubmitRequirementsFragment {
        (top as MainActivity).navController!!.navigate(MainDirections.actionGlobalSubmitRequirementsFragment())
        settleUntil("the scan page") { visibleFragments().any { it is SubmitRequirementsFragment } }
        return visibleFragments().filterIsInstance<SubmitRequirementsFragment>().single()
    }

    private fun PhoneLaunch.isbnLookups() = server.received.count { it.path == "/mathai/book/scanisbn" }

    @Test
    fun aTextbookBarcodeOnTheScanPageOpensItsBook() {
        val launch = PhoneLaunch().run()
        val page = launch.openScanPage()
        page.onPreviewFrame(barcodeFrame("978000000010"))

        val nav = (launch.top as MainActivity).navController!!
        launch.settleUntil("the book's page") { nav.currentDestination?.id == R.id.web_fragment }
        assertEquals("9780000000101", launch.server.received.last { it.path == "/mathai/book/scanisbn" }.fields["isbn"])
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getString("url")!!.contains("bookId=101"))
    }

    @Test
    fun aBookTheServerLacksLetsThePageReadAgainAndNoAnswerIsTold() {
        val launch = PhoneLaunch().run()
        val page = launch.openScanPage()
        page.onPreviewFrame(barcodeFrame("978000000099"))
        // no frame is read while the code is looked up
        page.onPreviewFrame(barcodeFrame("978000000010"))
        launch.settleUntil("the page reading again") { !ScanCodeDataManager.isQuerying }
        assertEquals(1, launch.isbnLookups())
        assertEquals(R.id.photo_crop_confirm_id, (launch.top as MainActivity).navController!!.currentDestination?.id)

        // the server cannot be reached: the page says so
        launch.server.stop()
        page.onPreviewFrame(barcodeFrame("978000000010"))
        val told = page.getString(R.string.scan_error_handler_message)
        launch.settleUntil("the failed look-up told") { ShadowToast.getTextOfLatestToast() == told }
    }

    @Test
    fun aPicturePickedOnTheScanPageIsCroppedAndHandedBackToIt() {
        val picture = PhoneLaunch.plainPicture(400, 300)
        val launch = PhoneLaunch().run()
        val page = launch.openScanPage()
        page.binding.gallery.performClick()
        val picker = shadowOf(launch.top).nextStartedActivityForResult
        shadowOf(launch.top).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        launch.settleUntil("the crop with the picture") {
            launch.visibleFragments().filterIsInstance<PhotoCropFragment>().firstOrNull()?.photoBitmap != null
        }
        launch.visibleFragments().filterIsInstance<PhotoCropFragment>().single().binding.photoCropConfirm.performClick()

        // back on the scan page, whose picture shows no barcode
        val told = page.getString(R.string.textbook_textbookScan6)
        launch.settleUntil("the picture without a barcode told") { ShadowToast.getTextOfLatestToast() == told }
        assertEquals(R.id.photo_crop_confirm_id, (launch.top as MainActivity).navController!!.currentDestination?.id)
        assertEquals(0, launch.isbnLookups())
    }
}
