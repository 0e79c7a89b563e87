package com.quadalio.aihomework.views.dialog

/** How often the PK entrance dialog was shown on [day]. */
data class MentalCalcDialogShowDetail(val day: String, val showNumInDay: Int)
