package com.quadalio.aihomework.res

import androidx.appcompat.app.AppCompatActivity
import com.quadalio.aihomework.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    @Test
    fun appCompatActivityStartsUnderTheAppTheme() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val colorPrimary = activity.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorPrimary))
        assertEquals(activity.getColor(R.color.app_primary), colorPrimary.getColor(0, 0))
        colorPrimary.recycle()
    }
}
