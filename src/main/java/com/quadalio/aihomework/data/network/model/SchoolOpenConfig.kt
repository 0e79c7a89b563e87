/*
 * Mutable holder of four SchoolOpenSubscribeDialogConfig values and four integer settings; every
 * property has a default, so a no-argument instance works.
 */
package com.quadalio.aihomework.data.network.model

data class SchoolOpenConfig(
    var oldColdSwitch: SchoolOpenSubscribeDialogConfig = SchoolOpenSubscribeDialogConfig(),
    var oldProfileSwitch: SchoolOpenSubscribeDialogConfig = SchoolOpenSubscribeDialogConfig(),
    var newColdSwitch: SchoolOpenSubscribeDialogConfig = SchoolOpenSubscribeDialogConfig(),
    var newProfileSwitch: SchoolOpenSubscribeDialogConfig = SchoolOpenSubscribeDialogConfig(),
    var oldActSwitch: Int = 0,
    var newActSwitch: Int = 0,
    var vipTabMaxLimit: Int = 0,
    var activityType: Int = 0
)
