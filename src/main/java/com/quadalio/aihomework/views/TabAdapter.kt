/*
 * Adapter that shows one text tab per CameraModeData title and styles the tab at selectedPosition
 * as selected. Clicks are passed with their position to listener's tabView.onTabClick; the adapter
 * never changes selectedPosition itself, so the owner must update it and notify the adapter to
 * restyle rows.
 */
package com.quadalio.aihomework.views

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ironsource.sdk.mediation.R

class TabAdapter : RecyclerView.Adapter<ItemTextViewHolder>() {

    var selectedPosition = 0
    /**
     * While null, the adapter reports zero items and binds nothing.
     */
    var items : ArrayList<CameraModeData>? = null
    var listener : TabCenterSelectHolder? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(tabCenterSelectHolder: ItemTextViewHolder, position: Int) {
        val tabs = items
        if (tabs != null) {
            val item = tabs[position]
            val textView = tabCenterSelectHolder.textView
            textView.text = item.title
            if (selectedPosition == position) {
                // Selected tab: 18sp white text with a shadow of radius 3 offset 1px down; other
                // tabs drop to 14sp and a radius-0 shadow, which clears it.
                textView.textSize = 18f
                textView.setTextColor(textView.context.getColor(R.color.white))
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setShadowLayer(3f, 0f,1f, 2131099890)
            } else {
                textView.textSize = 14f
                textView.setTextColor(textView.context.getColor(2131099886))
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setShadowLayer(0f, 0f,0f, 2131101024)
            }

            textView.setOnClickListener { listener?.tabView?.onTabClick(position, it) }
        }
    }

    /**
     * 创建ViewHolder
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemTextViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(2131493396, viewGroup, false)
        val holder = ItemTextViewHolder(view)
        holder.textView = view.findViewById(2131298068)
        return holder
    }
}
