package com.quadalio.aihomework.views

/** One tab of the camera's mode strip: the search mode it picks and the label it shows. */
class CameraModeData(val mode: Int, val title: String)
