package com.quadalio.aihomework.camera

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dradenor.blur.widget.BlurView
import com.dradenor.camera.view.RotateAnimImageView
import com.dradenor.camera.view.RotateAnimTextView
import com.dradenor.camera.util.RotateViewAnimUtils
import com.quadalio.aihomework.views.CameraGuideLineView
import com.quadalio.aihomework.views.CropImageConfirmView
import com.quadalio.aihomework.views.OutLineScanView
import com.quadalio.aihomework.views.SimplePhotoCropView
import com.quadalio.aihomework.views.TextBooksContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraViewsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A screen of 400 x 800 px holding the given views, laid out. */
    private fun screen(vararg views: Pair<View, FrameLayout.LayoutParams>): FrameLayout {
        val root = FrameLayout(activity)
        views.forEach { (view, params) -> root.addView(view, params) }
        activity.setContentView(root, FrameLayout.LayoutParams(400, 800))
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 400, 800)
        return root
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The guide frames the area between the bars above and below it, less the extra margins. */
    @Test
    fun guideLinesFrameTheAreaBetweenTheBars() {
        val guide = CameraGuideLineView(activity)
        val topBar = View(activity)
        val bottomBar = View(activity)
        screen(
            guide to FrameLayout.LayoutParams(-1, -1),
            topBar to FrameLayout.LayoutParams(-1, 100),
            bottomBar to FrameLayout.LayoutParams(-1, 150, Gravity.BOTTOM)
        )
        guide.setMarginTopView(topBar)
        guide.setMarginBottomView(bottomBar)
        guide.setExtraMarginTop(20)
        guide.setExtraMarginBottom(30)
        guide.setShowMask(true)
        guide.draw(Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888)))
        assertEquals(120f, guide.guideLineRect.top, 0.01f)
        assertEquals(620f, guide.guideLineRect.bottom, 0.01f)

        guide.setMarginTopView(null)
        guide.setMarginBottomView(null)
        assertEquals(20f, guide.middleAreaTop, 0.01f)
        assertEquals(770f, guide.guideLineRect.bottom, 0.01f)
    }

    /** Icons and tips turn to the device's orientation, from 0 to 270 the short way round. */
    @Test
    fun iconsAndTipsTurnWithTheDevice() {
        val tip = RotateAnimTextView(activity)
        val icon = RotateAnimImageView(activity)
        tip.setRotate(0)
        idle()
        tip.setRotate(270)
        RotateViewAnimUtils.setRotation(icon, 90f)
        idle()
        assertEquals(-90f, tip.rotation, 0.01f)
        assertEquals(90f, icon.rotateDegrees, 0.01f)
        // the icon turns its picture, not its place
        assertEquals(0f, icon.rotation, 0.01f)
    }

    /** The backdrop captures what lies under it only when forced, once for each force. */
    @Test
    fun blurBackdropCapturesOnlyWhenForced() {
        val content = TextView(activity).apply { text = "preview" }
        val blur = BlurView(activity)
        screen(content to FrameLayout.LayoutParams(-1, -1), blur to FrameLayout.LayoutParams(-1, -1))
        val controller = blur.setupWith(content)
        val canvas = Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888))
        controller.forceInvalid()
        assertTrue(blur.mForceBlur)
        blur.draw(canvas)
        assertFalse(blur.mForceBlur)
    }

    /** The textbook panel's bubble sits at the framing area's top; a tap folds the entries. */
    @Test
    fun textbookPanelPlacesItsBubbleAndFoldsItsEntries() {
        val panel = TextBooksContainer(activity)
        val entry = TextView(activity)
        panel.addView(entry)
        panel.showList = true
        panel.setBubbleVisible(true)
        panel.setMiddleAreaMarginTop(240)
        val bubble = panel.getChildAt(0)
        assertEquals(240, (bubble.layoutParams as FrameLayout.LayoutParams).topMargin)
        assertEquals(View.VISIBLE, entry.visibility)

        panel.performClick()
        assertEquals(View.GONE, entry.visibility)
        assertEquals(View.VISIBLE, bubble.visibility)
        panel.hideBubbleView()
        assertEquals(View.GONE, bubble.visibility)
    }

    /** The scan line sweeps down over the picture until stopped. */
    @Test
    fun scanLineSweepsThePictureUntilStopped() {
        val scan = OutLineScanView(activity)
        scan.setBitmap(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888))
        scan.setMatrix(Matrix().apply { setScale(2f, 2f) })
        assertEquals(RectF(0f, 0f, 200f, 400f), scan.outline)
        scan.startAnim()
        assertTrue(scan.isAnimating)
        idle()
        assertTrue(scan.progress > 0f)
        scan.stopAnim()
        assertFalse(scan.isAnimating)
        assertEquals(0f, scan.progress, 0f)
    }

    /**
     * The crop window follows the picture's matrix, is kept inside the picture, and the confirm
     * bar is given it in the picture's own coordinates.
     */
    @Test
    fun cropWindowStaysOnThePictureAndConfirmGetsPictureCoordinates() {
        val crop = SimplePhotoCropView(activity)
        val confirm = CropImageConfirmView(activity)
        crop.setConfirmView(confirm)
        crop.setCropRect(RectF(10f, 20f, 60f, 80f))
        crop.setMaxRectFAndMatrix(android.graphics.Rect(0, 0, 100, 200), Matrix().apply { setScale(2f, 2f) })
        assertEquals(RectF(20f, 40f, 120f, 160f), crop.cropRect)
        assertEquals(RectF(10f, 20f, 60f, 80f), confirm.cropRect)

        // a window past the picture's right edge is moved back inside it
        crop.setCropRect(RectF(80f, 20f, 130f, 80f))
        assertEquals(RectF(100f, 40f, 200f, 160f), crop.cropRect)
        assertEquals(RectF(50f, 20f, 100f, 80f), confirm.cropRect)
    }
}
