package com.quadalio.aihomework.ui.camera.model

import java.io.Serializable

/**
 * A picture handed from the camera or the album to the crop and chat screens: its file and where
 * it came from ([pictureFrom] 1 for the album or a file, 2 for the camera).
 */
data class CameraPicFilePath(
    val originImgUrl: String,
    val pictureFrom: Int
) : Serializable
