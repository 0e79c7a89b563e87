package com.quadalio.aihomework.databinding

import android.graphics.Rect
import android.util.SparseArray
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.BindingAdapter
import com.quadalio.aihomework.utils.DebouncedClickListener

/** A click listener that drops clicks coming sooner than THROTTLE_INTERVAL_MS after the last one. */
@BindingAdapter("onThrottleClick")
fun setOnThrottleClick(view: View, listener: View.OnClickListener?) {
    if (listener == null) {
        view.setOnClickListener(null)
    } else {
        view.setOnClickListener(DebouncedClickListener(THROTTLE_INTERVAL_MS, view, { listener.onClick(it) }, false))
    }
}

/** Widens the view's touch area by the given dp on each side, through a TouchDelegate on its parent. */
@BindingAdapter("expandTouchArea")
fun expandTouchArea(view: View, sizeDp: String?) {
    val extra = ((sizeDp?.toFloatOrNull() ?: return) * view.resources.displayMetrics.density).toInt()
    val parent = view.parent as? View ?: return
    parent.post {
        val bounds = Rect()
        view.getHitRect(bounds)
        bounds.inset(-extra, -extra)
        parent.touchDelegate = TouchDelegate(bounds, view)
    }
}

/** Sets the margins that are given, keeps the others. */
@BindingAdapter(value = ["marginLeft", "marginTop", "marginRight", "marginBottom"], requireAll = false)
fun setMargins(view: View, left: Int?, top: Int?, right: Int?, bottom: Int?) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    view.layoutParams = params
}

@JvmName("setViewMargins")
fun View.setMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) = setMargins(this, left, top, right, bottom)

/** Sets the margins that are given, the relative start and end ones too, and keeps the others. */
@JvmName("setViewMarginsRelative")
fun View.setMargins(left: Int?, top: Int?, right: Int?, bottom: Int?, start: Int?, end: Int?) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    start?.let { params.marginStart = it }
    end?.let { params.marginEnd = it }
    layoutParams = params
}

/** Redraws every row of the list. */
@android.annotation.SuppressLint("NotifyDataSetChanged")
fun refreshRecyclerView(recyclerView: RecyclerView) {
    recyclerView.adapter?.notifyDataSetChanged()
}

/** Shown only while the value is true, gone otherwise. */
@BindingAdapter("goneUnless")
fun setGoneUnless(view: View, visible: Boolean?) {
    view.visibility = if (visible == true) View.VISIBLE else View.GONE
}

/** Shows the items in the RecyclerView, each row with the list's extra variables (id to value). */
@BindingAdapter(value = ["items", "itemBindings"], requireAll = false)
fun setAdapter(recyclerView: RecyclerView, items: List<*>?, itemBindings: SparseArray<*>?) {
    val adapter = recyclerView.adapter as? BindingRvAdapter ?: BindingRvAdapter().also { recyclerView.adapter = it }
    adapter.setItems(items, itemBindings)
}

fun invokeCallback(callback: () -> Any?) {
    callback()
}

private const val THROTTLE_INTERVAL_MS = 500
