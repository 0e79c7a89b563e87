/*
 * Gson-serialized holder that pairs a global-data object with a name and an integer t, all
 * declared as non-null fields.
 */
package com.dradenor.doraemon.common.data

import com.dradenor.doraemon.common.model.inner.DataPoolBean.Gl as GlobalData
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CommonParams(
    @SerializedName("globalData") val globalData: GlobalData,
    @SerializedName("name") val name: String,
    @SerializedName("t") val t: Int,
) : Serializable
