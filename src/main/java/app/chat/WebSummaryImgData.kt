/*
 * Holds a local url, empty by default, and an optional camera file path.
 */
package app.chat

import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath

data class WebSummaryImgData(
    val localUrl: String = "",
    val cameraPicFilePath: CameraPicFilePath? = null,
)
