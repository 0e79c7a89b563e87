/*
 * Type 0 shows a TipDialog on the owner's activity, which must be a FragmentActivity or the cast
 * throws; other types call handleClick unless the click came too fast.
 */
package com.quadalio.aihomework.views

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quadalio.aihomework.utils.CommonUtils
import app.dialogs.TipDialog

class TextBooksClickListener(
    private val owner: TextBooksContainer,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                TipDialog().show((owner.context as FragmentActivity).supportFragmentManager, "")
            }
            else -> {
                if (!CommonUtils.isClickTooFast()) {
                    owner.handleClick()
                }
            }
        }
    }
}
