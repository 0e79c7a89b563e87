/*
 * Mutable set of four integer limits, each defaulting to zero.
 */
package com.quadalio.aihomework.data.network.model

data class SchoolOpenSubscribeDialogConfig(
    var actSwitch: Int = 0,
    var dayLimit: Int = 0,
    var maxLimit: Int = 0,
    var interval: Int = 0
)
