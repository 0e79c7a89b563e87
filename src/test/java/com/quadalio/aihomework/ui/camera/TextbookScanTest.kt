package com.quadalio.aihomework.ui.camera

import app.camera5.MainCameraFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import com.quadalio.aihomework.R
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.syronix.camel.PreviewFrame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextbookScanTest {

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
}
