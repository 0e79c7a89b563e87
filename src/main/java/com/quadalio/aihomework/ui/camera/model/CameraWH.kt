package com.quadalio.aihomework.ui.camera.model

import android.graphics.RectF
import java.io.Serializable

/**
 * The preview's size on screen and the size it was measured to, with the guide lines' frame, so
 * that the crop screen can map the guide frame onto the picture.
 */
class CameraWH(
    val cameraWidth: Int,
    val cameraHeight: Int,
    val measuredWidth: Int,
    val measuredHeight: Int,
    guideRect: RectF,
) : Serializable {
    val guideLeft = guideRect.left
    val guideTop = guideRect.top
    val guideRight = guideRect.right
    val guideBottom = guideRect.bottom
}
