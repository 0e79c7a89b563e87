/*
 * Declares the session endpoints: emailing a verification code, signing in by email code or OAuth
 * code, and ending a session on the server. Every call is form-encoded. Email login, OAuth login
 * and logout also have overloads that take a request object and post it to the same path.
 */
package com.quadalio.aihomework.data.network

import com.quadalio.aihomework.data.network.model.EmailLoginRequest
import com.quadalio.aihomework.data.network.model.LoginResponse
import com.quadalio.aihomework.data.network.model.OauthLoginRequest
import com.quadalio.aihomework.data.network.model.OauthLogoutRequest
import com.quadalio.aihomework.data.network.model.RequestEmailVerificationCodeResponse
import com.quadalio.aihomework.data.network.model.Response

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PassportServices {
    /**
     * The email address is sent as a single form field; the reply is typed as
     * RequestEmailVerificationCodeResponse.
     */
    @FormUrlEncoded
    @POST("/session/submit/sendemailcode")
    suspend fun requestEmailVerificationCode(
        @Field("email") email: String
    ): Response<RequestEmailVerificationCodeResponse>

    /**
     * Shares its name with the body-taking emailLogin below; Kotlin picks between the two by
     * argument types at compile time.
     */
    @FormUrlEncoded
    @POST("/session/submit/emaillogin")
    suspend fun emailLogin(
        @Field("email") email: String,
        @Field("code") code: String,
    ): Response<LoginResponse>

    /**
     * The country field is sent next to the OAuth code and its type, as the same field is in both
     * logout calls.
     */
    @FormUrlEncoded
    @POST("/session/submit/oauthlogin")
    suspend fun oauthLogin(
        @Field("code") code: String,
        @Field("oauthType") oauthType: String,
        @Field("country") country: String,
    ): Response<LoginResponse>

    /**
     * 服务器后台登出
     */
    @FormUrlEncoded
    @POST("/session/submit/logoff")
    suspend fun oauthLogoff(
        @Field("session") session: String,
        @Field("country") country: String,
    ): Response<Any>

    /**
     * Sends the same session and country fields as oauthLogoff but to the userlogout path;
     * Response<Any> leaves the returned data untyped.
     */
    @FormUrlEncoded
    @POST("/session/submit/userlogout")
    suspend fun oauthLogout(
        @Field("session") session: String,
        @Field("country") country: String,
    ): Response<Any>

    // The same sign-in calls taking their request classes, sent as JSON bodies.

    @POST("/session/submit/emaillogin")
    suspend fun emailLogin(@Body req: EmailLoginRequest): Response<LoginResponse>

    @POST("/session/submit/oauthlogin")
    suspend fun oauthLogin(@Body req: OauthLoginRequest): Response<LoginResponse>

    /**
     * Overloads the form-field oauthLogout by parameter type and posts to the same userlogout
     * path.
     */
    @POST("/session/submit/userlogout")
    suspend fun oauthLogout(@Body req: OauthLogoutRequest): Response<Any>
}
