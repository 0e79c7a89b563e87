/*
 * Describes one model scene entry; Gson fills enumFiled from the JSON key named enum.
 */
package com.quadalio.aihomework.data.network.model

import com.google.gson.annotations.SerializedName

data class ModelScene(
    var desc: String?,
    var displayName: String?,
    @SerializedName("enum")
    var enumFiled: Int = 0,
    var icon: String?,
    var iconSort: Int?
)
