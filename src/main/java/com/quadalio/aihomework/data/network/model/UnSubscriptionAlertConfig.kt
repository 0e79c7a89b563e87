/*
 * Mutable alert settings whose constructor defaults are switch off, deadline 7 and max count 2.
 */
package com.quadalio.aihomework.data.network.model

data class UnSubscriptionAlertConfig(
    var controlSwitch:Boolean = false,
    var deadLineTime:Int = 7,
    var maxCount:Int = 2,
    var questionnaireID:Int = 0
)
