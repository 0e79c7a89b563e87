/*
 * Checks a value's type and discards it. bv needs a non-null Boolean and iv a non-null Number;
 * anything else throws.
 */
package com.quadalio.aihomework.views

class ValueConsumer(val dv: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (dv) {
            0 -> (p1 as Boolean?)!!
            else -> (p1 as Number).toInt()
        }
    }

    companion object {
        @JvmField
        val bv: ValueConsumer = ValueConsumer(0)
        @JvmField
        val iv: ValueConsumer = ValueConsumer(1)
    }
}
