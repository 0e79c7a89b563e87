/*
 * Declares a Retrofit call that form-posts one string in the data field to the antispam path and
 * returns a Call the caller must execute or enqueue.
 */
package com.quadalio.aihomework.data.network

import com.baidu.homework.common.net.model.v1.PlutoAntispam
import com.quadalio.aihomework.data.network.model.Response

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AntiSpamService {
    @FormUrlEncoded
    @POST("/pluto/app/antispam")
    fun init(@Field("data") data: String): Call<Response<PlutoAntispam>>
}
