/*
 * Supplies the horizontal picker with one TextView per mode item, showing the item's name, and
 * styles those views: a selected view gets bold white text, while the initial and preview states
 * share a dimmed, normal-weight look. Whether clicks are allowed is left to the injected checker.
 */
package com.dradenor.camera.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dradenor.camera.R
import com.dradenor.camera.entity.cameramode.ModeItem

class PickViewAdapter(
    var mContext: Context,
    var mItems: List<ModeItem>,
    private val clickChecker: ItemClickChecker
): HorizontalScrollPickView.PickAdapter() {

    override fun getCount(): Int {
        return mItems.size
    }

    override fun isClickAllowed(): Boolean {
        return clickChecker.isClickAllowed()
    }

    override fun getPositionView(
        position: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): View {
        // A new view is inflated on each call; attachToRoot is false, so the parent only supplies
        // layout params.
        val view = inflater.inflate(R.layout.sdk_camera_mode_item, parent, false) as TextView
        // position must lie in 0 until getCount(), or the list lookup throws.
        view.text = mItems[position].name
        return view
    }

    override fun initView(view: View) {
        setNormalView(view)
    }

    /**
     * Previewed items look the same as unselected ones, so only selectView changes the style.
     */
    override fun preView(view: View) {
        setNormalView(view)
    }

    override fun selectView(view: View) {
        val view = view as TextView
        view.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun setNormalView(view: View?) {
        // This cast throws unless the layout's root stays a TextView.
        val view = view as TextView
        view.setTextColor(ContextCompat.getColor(mContext, R.color.white_60))
        view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    interface ItemClickChecker {
        fun isClickAllowed(): Boolean
    }
}
