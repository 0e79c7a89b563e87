/*
 * Extension that converts a dp value of any Number to whole pixels through DensityUtils.
 */
package com.quadalio.aihomework.feature_ad

import density.DensityUtils

fun Number.dp2px():Int{
    return DensityUtils.dp2px(toFloat())
}
