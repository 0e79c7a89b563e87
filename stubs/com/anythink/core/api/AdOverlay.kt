// Part of the TopOn (AnyThink) stand-in: the plain placeholder a full-screen ad shows over an activity.
package com.anythink.core.api

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Covers [activity] with a placeholder reading "Ad" that reports taps to [onClick] and has a close
 * button; the close removes it, then tells [onClose].
 */
internal fun coverWithAd(activity: Activity, onClick: () -> Unit, onClose: () -> Unit) {
    val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
    val frame = FrameLayout(activity).apply {
        setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0))
        setOnClickListener { onClick() }
    }
    frame.addView(TextView(activity).apply {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
    }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    frame.addView(TextView(activity).apply {
        text = "×"
        setTextColor(Color.BLACK)
        setPadding(32, 32, 32, 32)
        setOnClickListener {
            content.removeView(frame)
            onClose()
        }
    }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
    content.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
