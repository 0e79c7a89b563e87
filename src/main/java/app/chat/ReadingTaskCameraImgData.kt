/*
 * The image handed back through pendingImgData; the default blank localUrl stands for no picture.
 */
package app.chat

import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath

data class ReadingTaskCameraImgData(
    val localUrl: String = "",
    val cameraPicFilePath: CameraPicFilePath? = null,
)
