package com.quadalio.aihomework.views

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.homework.searchai.ui.draw.base.BaseBubble
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchResultTouchImageViewTest {

    private fun imageView(): SearchResultTouchImageView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SearchResultTouchImageView(activity)
        activity.setContentView(view)
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 600)
        view.setOffBottomHeight(600)
        view.showBitmap(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888), 0, 2f)
        return view
    }

    private fun touch(view: View, action: Int, time: Long, x: Float, y: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    /** The page fits the width and a double tap zooms it maxScale times about the tap, and back. */
    @Test
    fun pageFitsTheWidthAndDoubleTapZooms() {
        val view = imageView()
        assertEquals(RectF(0f, 0f, 400f, 600f), view.currentRect)

        val t = SystemClock.uptimeMillis()
        for (down in listOf(t, t + 100)) {
            touch(view, MotionEvent.ACTION_DOWN, down, 200f, 300f)
            touch(view, MotionEvent.ACTION_UP, down + 20, 200f, 300f)
        }
        assertEquals(RectF(-200f, -300f, 600f, 900f), view.currentRect)

        view.setDoubleClickDisable(true)
        for (down in listOf(t + 1000, t + 1100)) {
            touch(view, MotionEvent.ACTION_DOWN, down, 200f, 300f)
            touch(view, MotionEvent.ACTION_UP, down + 20, 200f, 300f)
        }
        assertEquals(800f, view.currentRect.width(), 0.01f)
    }

    /** A page shown with padding fits the width less the padding on each side. */
    @Test
    fun pageShownWithPaddingFitsTheWidthLessThePadding() {
        val view = imageView()
        view.showBitmap(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888), 20, 2f)
        assertEquals(360f, view.currentRect.width(), 0.01f)
    }

    /** A zoomed page dragged past its left edge slides back when let go. */
    @Test
    fun pageDraggedPastItsEdgeSlidesBack() {
        val view = imageView()
        view.workMatrix.set(view.matrix)
        view.workMatrix.postScale(2f, 2f)
        view.applyMatrix()

        val t = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, t, 100f, 100f)
        touch(view, MotionEvent.ACTION_MOVE, t + 20, 150f, 100f)
        touch(view, MotionEvent.ACTION_MOVE, t + 40, 250f, 100f)
        touch(view, MotionEvent.ACTION_UP, t + 60, 250f, 100f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // a drag may not open a gap at the left edge
        assertEquals(0f, view.currentTransX, 0.01f)

        view.matrix.postTranslate(60f, 0f)
        view.setImageMatrix(view.matrix)
        touch(view, MotionEvent.ACTION_DOWN, t + 200, 100f, 100f)
        touch(view, MotionEvent.ACTION_UP, t + 220, 100f, 100f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, view.currentTransX, 0.01f)
    }

    /** A tap on a question frame over the page reports that question's index. */
    @Test
    fun tapOnAFrameReportsItsQuestion() {
        val view = imageView()
        val decor = ImageDecorContainer(view.context)
        view.setImageDectorContainer(decor)
        val bubbles = listOf(0f, 300f).mapIndexed { i, top ->
            BaseBubble().apply {
                index = i
                path = Path().apply { addRect(RectF(0f, top, 400f, top + 200f), Path.Direction.CW) }
            }
        }
        decor.setBubbles(bubbles)
        decor.setMatrixAndBounds(view.imageMatrix, view.drawable.bounds, view.width)
        val clicked = mutableListOf<Int>()
        decor.setClick { clicked += it }

        val t = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, t, 100f, 350f)
        touch(view, MotionEvent.ACTION_UP, t + 20, 100f, 350f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(view, MotionEvent.ACTION_DOWN, t + 2000, 100f, 250f)
        touch(view, MotionEvent.ACTION_UP, t + 2020, 100f, 250f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(1), clicked)
        assertTrue(decor.handleClick(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 10f, 0)))
    }
}
