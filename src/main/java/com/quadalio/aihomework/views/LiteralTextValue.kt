/*
 * Supplies a fixed string as display text: resolveText ignores the Resources, and isEmpty checks
 * for zero length.
 */
package com.quadalio.aihomework.views

import android.content.res.Resources

class LiteralTextValue(value: String) : DisplayTextProvider() {
    val ru: CharSequence

    init {
        this.ru = value
    }

    override fun resolveText(res: Resources): CharSequence {
        return ru
    }

    override fun isEmpty(): Boolean {
        return ru.isEmpty()
    }

}
