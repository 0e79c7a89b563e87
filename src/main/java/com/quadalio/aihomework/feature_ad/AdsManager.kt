package com.quadalio.aihomework.feature_ad

import na.a_2
import oa.j_2

/**
 * Converts this number to pixels as an Int; the float value is passed on, so fractional inputs are
 * kept until the helper rounds.
 */
fun Number.dp2px():Int{
    return a_2.b(j_2.n,toFloat())
}
