/*
 * Data class holding one SecondaryCameraDirectionArgs value as its screen's argument.
 */
package app.camera5

import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs

data class AddInfoCameraFragmentArgs(
    val secondaryCameraArgs: SecondaryCameraDirectionArgs
)
