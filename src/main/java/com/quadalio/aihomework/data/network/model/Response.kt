/*
 * Generic envelope carrying an error number, a message and a typed payload.
 */
package com.quadalio.aihomework.data.network.model

import com.google.gson.Gson

data class Response<T>(
    val errNo: Int,
    val errMsg: String,
    val data: T
) {
    /**
     * True only when errNo is zero; any other value means failure.
     */
    val success: Boolean get() = errNo == 0

    override fun toString(): String {
        // Builds a new Gson each call to render data as JSON.
        return "Response(errNo=$errNo, errMsg='$errMsg', data=${Gson().toJson(data)})"
    }
}
