package com.quadalio.aihomework.views

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quadalio.aihomework.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DiscoverBigCardViewTest {

    private fun card(activity: Activity, type: String, width: Int): DiscoverBigCardView {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.type, type)
            .addAttribute(R.attr.title_text, "Ask any question\nabout a photo")
            .addAttribute(R.attr.content_text, "Snap it")
            .build()
        val card = DiscoverBigCardView(activity, attrs)
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        parent.addView(card, ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        card.layout(0, 0, width, card.measuredHeight)
        ShadowLooper.idleMainLooper()
        return card
    }

    @Test
    fun aWrappedTitleDropsTheContentOfATypeOneCardOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val narrow = card(activity, "1", 200)
        assertEquals(View.GONE, narrow.binding.bigView.contentTv.visibility)

        val other = card(activity, "0", 200)
        assertEquals(View.VISIBLE, other.binding.bigView.contentTv.visibility)
        assertEquals("Snap it", other.binding.bigView.contentTv.text.toString())
    }
}
