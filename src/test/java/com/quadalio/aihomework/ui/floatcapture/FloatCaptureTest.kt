package com.quadalio.aihomework.ui.floatcapture

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.Image
import android.media.ImageReader
import android.os.Looper
import android.view.View
import app.appinfo.AppGlobals
import com.quadalio.aihomework.ui.floatcapture.service.CaptureService
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.views.CaptureCropView
import com.quadalio.aihomework.views.CaptureResultBottomSheet
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** The screen as the system's media projection hands it to the capture's image reader. */
@Implements(ImageReader::class)
class ScreenFrameReader : ShadowImageReader() {
    @Implementation
    protected fun acquireLatestImage(): Image = object : Image() {
        val pixels: ByteBuffer = ByteBuffer.allocate(screen.byteCount).also { screen.copyPixelsToBuffer(it); it.rewind() }
        override fun getFormat() = 1
        override fun getWidth() = screen.width
        override fun getHeight() = screen.height
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun close() {}
        override fun getPlanes() = arrayOf(object : Plane() {
            override fun getRowStride() = screen.width * 4
            override fun getPixelStride() = 4
            override fun getBuffer() = pixels
        })
    }

    companion object {
        lateinit var screen: Bitmap
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScreenFrameReader::class])
class FloatCaptureTest {

    private lateinit var service: CaptureService
    private lateinit var windows: ShadowWindowManagerImpl

    /** The floating button tapped over a blue screen, and the crop window once the screen is read into it. */
    private fun captureIntoTheCropWindow(): CaptureCropView {
        ShadowSettings.setCanDrawOverlays(true)
        AppGlobals.projectionIntent = Intent()
        ScreenFrameReader.screen = Bitmap.createBitmap(320, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        service = Robolectric.buildService(CaptureService::class.java).create().get()
        windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))
        service.floatViewManager.floatView.performClick()
        assertEquals(View.GONE, service.floatViewManager.floatView.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val crop = windows.views.filterIsInstance<CaptureCropView>().single()
        // the screen is read and saved off the main thread
        val end = System.currentTimeMillis() + 30_000
        while (!crop.revealed && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("the screen in the crop window", crop.revealed)
        return crop
    }

    @Test
    fun aConfirmedCropIsSearchedAndTheResultSheetShowsTheAnswer() {
        val launch = PhoneLaunch().run()
        val crop = captureIntoTheCropWindow()

        crop.confirmView.performClick()
        launch.settleUntil("the result sheet") { windows.views.any { it is CaptureResultBottomSheet } }
        assertFalse(windows.views.contains(crop))
        val sheet = windows.views.filterIsInstance<CaptureResultBottomSheet>().single()
        launch.settleUntil("the answer") { sheet.mMessageManager!!.getMessageList().any { it.isMine == 0 && it.segment == -1 } }

        assertEquals(1, launch.server.received.count { it.path == "/mathai/chat/askstream" })
        val answer = sheet.mMessageManager!!.getMessageList().last { it.isMine == 0 }
        assertTrue((answer.content as MessageContent.TextMessageContent).text.startsWith("Here is a worked answer"))
        launch.settleUntil("the answer on the page") { shadowOf(sheet.webView.systemWebView).lastEvaluatedJavascript?.contains(answer.localId) == true }
        sheet.closeView.performClick()
        assertFalse(windows.views.contains(sheet))

        // closed, the sheet hears no more of the capture's chat: a change to the answer is not told to its page
        launch.settle()
        val closedPage = shadowOf(sheet.webView.systemWebView).lastEvaluatedJavascript
        CoroutineScope(Dispatchers.IO).launch { sheet.mMessageManager!!.updateMessageContent(answer, MessageContent.TextMessageContent("changed"), true) }.also { job ->
            launch.settleUntil("the answer changed") { job.isCompleted }
        }
        launch.settle()
        assertEquals(closedPage, shadowOf(sheet.webView.systemWebView).lastEvaluatedJavascript)
        launch.close()
    }

    @Test
    fun aTapOnTheFloatingButtonCapturesTheScreenIntoTheCropWindow() {
        val crop = captureIntoTheCropWindow()

        val shown = (crop.imageView.drawable as BitmapDrawable).bitmap
        assertEquals(320, shown.width)
        val pixel = shown.getPixel(160, 320)
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 16)
        assertTrue(service.captureFile.exists())
        assertEquals(View.VISIBLE, service.floatViewManager.floatView.visibility)

        crop.cancelView.performClick()
        assertFalse(windows.views.contains(crop))
    }

    /** The crop window dims the captured screen round its frame right to the screen's right edge. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCropWindowDimsTheScreenToItsRightEdge() {
        val frame = captureIntoTheCropWindow().cropView
        val drawn = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)
        frame.draw(Canvas(drawn))
        // a point above the frame, at the left and at the right edge
        val y = (frame.cropRect.top / 2).toInt()
        assertTrue(Color.alpha(drawn.getPixel(0, y)) > 0)
        assertEquals(drawn.getPixel(0, y), drawn.getPixel(frame.width - 1, y))
    }
}
