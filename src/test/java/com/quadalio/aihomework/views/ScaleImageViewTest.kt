package com.quadalio.aihomework.views

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScaleImageViewTest {

    private fun scaleOf(view: ScaleImageView): Float =
        FloatArray(9).also { view.imageMatrix.getValues(it) }[Matrix.MSCALE_X]

    private fun tap(view: ScaleImageView, downTime: Long) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 20, MotionEvent.ACTION_UP, 50f, 50f, 0))
    }

    @Test
    fun doubleTapZoomsToTwiceTheFittedScaleAndBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ScaleImageView(activity)
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 200)
        assertEquals(2f, scaleOf(view), 0.01f)

        val t = SystemClock.uptimeMillis()
        tap(view, t)
        tap(view, t + 100)
        assertEquals(4f, scaleOf(view), 0.01f)

        tap(view, t + 1000)
        tap(view, t + 1100)
        assertEquals(2f, scaleOf(view), 0.01f)
    }
}
