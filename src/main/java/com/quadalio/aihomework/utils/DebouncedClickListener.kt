/*
 * Drops clicks that arrive within intervalMillis of the last accepted one. That time is kept as a
 * tag on the view, or on the activity's decorView when useWindowTag is set, so the listeners in
 * one window share an interval.
 */
package com.quadalio.aihomework.utils

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    val intervalMillis: Int,
    val view: View,
    val listener: (View) -> Unit,
    val useWindowTag: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // useWindowTag 时把点击时间记在所在 Activity 的 decorView 上，整个窗口共用一个间隔
        val focusedView = if (useWindowTag) {
            var context = view.context
            var result = view
            while (context is ContextWrapper) {
                if (context is Activity) {
                    result = context.window?.decorView ?: break
                    break
                }
                context = context.baseContext
            }
            result
        } else {
            view
        }

        val lastClickTime = focusedView.getTag(com.example.randomquestionlibrary.R.id.last_click_time_millis_tag_id) as? Long
            ?: 0L
        // With 500 ms and a last click at 1000, a click at 1300 is dropped and one at 1500 passes.
        if (SystemClock.uptimeMillis() - lastClickTime >= intervalMillis) {
            focusedView.setTag(com.example.randomquestionlibrary.R.id.last_click_time_millis_tag_id, SystemClock.uptimeMillis())
            listener(view)
        }
    }

}
