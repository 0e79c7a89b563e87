package com.quadalio.aihomework.views.dialog

/** How often the super AI dialog was shown on [day]: the count and the last time. */
data class SuperAiDialogShowData(var day: String, var showNumInDay: Int, var lastShowTime: Long)
