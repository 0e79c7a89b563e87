/*
 * Click listener for a pair of option images: type 0 selects yesView and deselects noView, and any
 * other type does the reverse. Both cases enable yesLabel, color it white and copy optionText's
 * current text into the shared Ref, which lets the code that created the listener read the choice
 * after the click.
 */
package com.quadalio.aihomework.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ironsource.sdk.mediation.R
import kotlin.jvm.internal.Ref

class OptionClickListener(
    private val yesView: ImageView,
    private val noView: ImageView,
    private val yesLabel: TextView,
    private val context: Context,
    private val optionContent: Ref.ObjectRef<String>,
    private val optionText: TextView,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                yesView.isSelected = true
                noView.isSelected = false
                yesLabel.isEnabled = true
                yesLabel.setTextColor(context.getColor(R.color.white))
                optionContent.element = optionText.text.toString()
            }
            else -> {
                yesView.isSelected = false
                noView.isSelected = true
                yesLabel.isEnabled = true
                yesLabel.setTextColor(context.getColor(R.color.white))
                optionContent.element = optionText.text.toString()
            }
        }
    }
}
