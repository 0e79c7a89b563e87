/*
 * Open, serializable event record whose nullable fields Gson reads and writes under the JSON names
 * given, such as "ty" and "pid".
 */
package com.dradenor.doraemon.common.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class EventData(
    @SerializedName("ty") var ty: String?,
    @SerializedName("pid") var pid: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("t") var t: Long?,
    @SerializedName("ext") var ext: String?,
    @SerializedName("extParams") var extParams: String?
) : Serializable
