/*
 * Supplies display text from a string resource ID. An ID of 0 counts as empty, since Android never
 * assigns 0 to a resource.
 */
package com.quadalio.aihomework.views

import android.content.res.Resources

class StringResItem(val rd: Int) : DisplayTextProvider() {
    override fun resolveText(res: Resources): CharSequence {
        return res.getString(rd)
    }

    override fun isEmpty(): Boolean {
        return rd == 0
    }
}
