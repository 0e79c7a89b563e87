/*
 * Serializable arguments for opening a secondary camera, with a default for every field.
 */
package com.quadalio.aihomework.data.common

import app.hybrid.SerializableMarker
import java.io.Serializable

data class SecondaryCameraDirectionArgs(
    val cameraType: Int = 202,
    val subType: String = "",
    val from: String = "",
    @Transient
    val captureCallback: SerializableMarker? = null,
    val closePage: Boolean = false,
    val replaceTab: Boolean = true,
    val maxPhotoNumber: Int = 10
) : Serializable
