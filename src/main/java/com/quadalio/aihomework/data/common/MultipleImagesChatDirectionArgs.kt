/*
 * Serializable navigation arguments that pair a task id with its captured images, each of which is
 * Serializable as well.
 */
package com.quadalio.aihomework.data.common

import java.io.Serializable

data class MultipleImagesChatDirectionArgs(
    val taskId: String = "",
    val images: MutableList<CaptureImage> = mutableListOf(),
    val fromHistory: Boolean = false
) : Serializable
