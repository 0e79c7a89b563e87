/*
 * Carries a frame's raw byte data together with its plane descriptions.
 */
package app.camera3

import com.quadalio.aihomework.views.PlaneInfo

class FrameData(
    val data: ByteArray,
    val planes: Array<PlaneInfo>
)
