/*
 * Holds two experiment values read from their SerializedName JSON keys, with empty and zero
 * defaults.
 */
package com.quadalio.aihomework.data.network.model

import com.google.gson.annotations.SerializedName

data class Experiments(
    @SerializedName("qai_fullSubscribe_pattern")
    val qaiFullSubscribePattern: String = "",

    @SerializedName("qai_publish_app198")
    val qaiPublishApp198: Int = 0,
)
