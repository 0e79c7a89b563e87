/*
 * Declares Retrofit calls for the chat backend. Two HEAD probes check the connect and OCR paths.
 * Two multipart uploads send an image for OCR, one directly and one through a proxy path that also
 * takes a token header.
 */
package com.quadalio.aihomework.data.network

import com.quadalio.aihomework.data.network.model.InlandOcrResponse
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.monitor.MonitorTag

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Tag

interface InlandService {
    /**
     * Returns a Call rather than suspending, so nothing is sent until the caller executes or
     * enqueues it.
     */
    @HEAD("/inland/chat/connect")
    fun inlandSseLiveKeep(): Call<Void>

    /**
     * Returns retrofit2.Response instead of the app's Response model, so the caller reads the HTTP
     * status of a bodiless HEAD reply.
     */
    @HEAD("/inland/chat/ocr")
    suspend fun optionUseDedicated(): retrofit2.Response<Void>

    /**
     * 拍照识屏-国内版
     */
    @Multipart
    @POST("/inland/chat/ocr")
    suspend fun inlandOcr(
        @Part("isQuestion") isQuestion: Int,
        @Part("msgCategory") msgCategory: Int,
        @Part file: MultipartBody.Part,
        @Tag tag: MonitorTag?
    ): Response<InlandOcrResponse>

    /**
     * 拍照识屏-国内版
     */
    @Multipart
    @POST("/inland/chat/ocrProxy")
    @Headers("Hit-Flow-Control: 0")
    suspend fun inlandOcrProxy(
        @Header("Flow-Control-Token") token: String,
        @Part("isQuestion") isQuestion: Int,
        @Part("msgCategory") msgCategory: Int,
        @Part file: MultipartBody.Part,
        @Tag tag: MonitorTag?
    ): Response<InlandOcrResponse>
}
