/*
 * Serializable holder with one nullable key, which Gson maps under "key".
 */
package com.dradenor.doraemon.common.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ContextsDataPool(
    @SerializedName("key") val key: String?,
) : Serializable
