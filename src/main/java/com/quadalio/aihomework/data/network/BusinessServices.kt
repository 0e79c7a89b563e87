package com.quadalio.aihomework.data.network

import com.quadalio.aihomework.data.network.model.AddInfoImgResponse
import com.quadalio.aihomework.data.network.model.AllUserActivityResponse
import com.quadalio.aihomework.data.network.model.CancelSubsQuestionListResponse
import com.quadalio.aihomework.data.network.model.ChatRemainCountResponse
import com.quadalio.aihomework.data.network.model.CheckFeHotUpdateResponse
import com.quadalio.aihomework.data.network.model.DeepLinkQuestionDetails
import com.quadalio.aihomework.data.network.model.DeleteMessageHistoryRequest
import com.quadalio.aihomework.data.network.model.ExportDocResponse
import com.quadalio.aihomework.data.network.model.FeedbackResponse
import com.quadalio.aihomework.data.network.model.FillInInviteCodeResponse
import com.quadalio.aihomework.data.network.model.FillRedeemCodeResponse
import com.quadalio.aihomework.data.network.model.ForeignOcrResponse
import com.quadalio.aihomework.data.network.model.GetGuideMessageRequest
import com.quadalio.aihomework.data.network.model.GetGuideMessageResponse
import com.quadalio.aihomework.data.network.model.GetInlandServiceTokenRes
import com.quadalio.aihomework.data.network.model.GetShareLinkResponse
import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import com.quadalio.aihomework.data.network.model.GetVipInfoResponse
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.data.network.model.PageOcrAckReq
import com.quadalio.aihomework.data.network.model.RegisterPushTokenRequest
import com.quadalio.aihomework.data.network.model.RequestEmailVerificationCodeResponse
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.ScanBean
import com.quadalio.aihomework.data.network.model.ShowSimilarQuestionRequest
import com.quadalio.aihomework.data.network.model.ShowSimilarQuestionResponse
import com.quadalio.aihomework.data.network.model.StopReceiveRequest
import com.quadalio.aihomework.data.network.model.SubmitCancelSubsQuestionRequestBody
import com.quadalio.aihomework.data.network.model.SummaryStatusRes
import com.quadalio.aihomework.data.network.model.SummaryUploadImgReq
import com.quadalio.aihomework.data.network.model.UpgradePromptReq
import com.quadalio.aihomework.data.network.model.UpgradePromptRes
import com.quadalio.aihomework.data.network.model.UploadImgResponse
import com.quadalio.aihomework.data.network.model.ReadingBookInfoResponse
import com.quadalio.aihomework.data.network.model.UserHasGuideResponse
import com.quadalio.aihomework.data.network.model.UserNoticeResponse
import com.quadalio.aihomework.data.network.model.WebSummaryVerifyResponse
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import okhttp3.MultipartBody
import com.quadalio.aihomework.core.user.User
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's business API. Form fields and text parts are signed by ParamsSignInterceptor; JSON
 * bodies go as they are. Several calls exist twice, once taking the request class and once its
 * fields, and both reach the same path.
 */
interface BusinessServices {
    // ---- app and config

    @GET("/mathai/app/initconfig")
    suspend fun getInitConfig(): Response<InitConfigResponse>

    @FormUrlEncoded
    @POST("/mathai/app/launchreport")
    suspend fun requestWithMixedFields(
        @Field("type") type: Int,
        @Field("deviceId") deviceId: String,
        @Field("userId") userId: String,
        @Field("ts") ts: Long,
        @Field("language") language: String,
        @Field("locale") locale: String,
        @Field("version") version: Int,
        @Field("packageName") packageName: String,
    ): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/app/installinfo")
    suspend fun installInfo(
        @Field("deviceId") deviceId: String,
        @Field("source") source: String,
        @Field("version") version: String,
        @Field("timestamp") timestamp: String,
    ): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/app/installreferrer")
    suspend fun reportInstallReferrer(@Field("referrer") referrer: String): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/app/installreferrer")
    suspend fun requestByString(@Field("referrer") referrer: String): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/app/checkversion")
    suspend fun requestWithFourStrings(
        @Field("uid") uid: String,
        @Field("os") os: String,
        @Field("osVersion") osVersion: String,
        @Field("version") version: String,
    ): Response<Any>

    @GET("/mathai/app/locale")
    suspend fun requestWithFourStringsAlt(
        @Query("language") language: String,
        @Query("app") app: String,
        @Query("appVersionName") appVersionName: String,
        @Query("country") country: String,
    ): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/common/heartbeat")
    suspend fun commonHeartbeat(@Field("msg") msg: String): Response<Any>

    @GET("/mathai/config/wrongquestionpic")
    suspend fun reqWrongQuestionPicConfig(): Response<Any>

    @GET("/mathai/fe/hotupdate")
    suspend fun checkFeHotUpdate(@Query("uuid") uuid: String): Response<CheckFeHotUpdateResponse>

    @GET("/mathai/fe/hotupdate")
    suspend fun requestRawByString(@Query("uuid") uuid: String): retrofit2.Response<Response<CheckFeHotUpdateResponse>>

    @FormUrlEncoded
    @POST("/mathai/report/af")
    suspend fun afReport(@Field("afTag") afTag: String, @Field("actionValue") actionValue: String): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/report/event")
    suspend fun requestWithEightFields(
        @Field("type") type: Int,
        @Field("source") source: Int,
        @Field("name") name: String,
        @Field("userId") userId: String,
        @Field("count") count: Int,
        @Field("scene") scene: String,
        @Field("lang") lang: String,
        @Field("extra") extra: String,
    ): Response<Any>

    @POST("/mathai/report/common")
    suspend fun requestByMap(@Body req: Any): Response<Any>

    @FormUrlEncoded
    @POST
    suspend fun requestByJSONObject(@Url path: String, @Field("params") param: JSONObject): Response<Any>

    @FormUrlEncoded
    @POST("/pluto/app/verify")
    suspend fun requestWithFiveStrings(
        @Field("token") token: String,
        @Field("ts") ts: String,
        @Field("type") type: String,
        @Field("params") params: String,
        @Field("sign") sign: String,
    ): Response<Any>

    @GET("/pluto/app/reqctrl")
    suspend fun requestRawResponse(): retrofit2.Response<Response<Any>>

    // ---- user

    @GET("/mathai/user/info")
    suspend fun getUserInfo(
        @Query("userId") userId: Int,
        @Query("appId") appId: Int,
        @Query("version") version: Int,
    ): Response<Any>

    @GET("/mathai/user/info")
    suspend fun requestWithThreeInts(
        @Query("isLogin") isLogin: Int,
        @Query("subscribePortalSwitch") subscribePortalSwitch: Int,
        @Query("refresh") refresh: Int,
    ): Response<User>

    @FormUrlEncoded
    @POST("/mathai/user/adid")
    suspend fun reportAdId(@Field("adId") adId: String): Response<Any>

    @GET("/mathai/user/hasguide")
    suspend fun userHasGuide(): Response<UserHasGuideResponse>

    @GET("/mathai/user/notice")
    suspend fun getUserNotice(): Response<UserNoticeResponse>

    @GET("/mathai/user/accountlimit")
    suspend fun getAccountLimit(): Response<Any>

    @GET("/mathai/user/grade")
    suspend fun getGrade(@Query("gradeId") gradeId: Int): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/user/setgrade")
    suspend fun setGrade(@Field("gradeCode") gradeCode: Int): Response<Any>

    @GET("/mathai/user/gradepackage")
    suspend fun requestByPosition(@Query("refresh") refresh: Int): Response<Any>

    @FormUrlEncoded
    @POST("/session/submit/sendemailcode")
    suspend fun requestByCode(@Field("email") email: String): Response<RequestEmailVerificationCodeResponse>

    @FormUrlEncoded
    @POST("/mathai/user/setting")
    suspend fun requestWithTwoStrings(@Field("key") key: String, @Field("value") value: String): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/user/setting")
    suspend fun requestWithStringIntString(
        @Field("key") key: String,
        @Field("type") type: Int,
        @Field("value") value: String,
    ): Response<Any>

    @GET("/mathai/user/survey")
    suspend fun querySurveyStatus(@Query("extraId") extraId: String, @Query("surveyId") surveyId: String): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/push/register")
    suspend fun registerPushToken(
        @Field("uid") uid: String,
        @Field("fcmToken") fcmToken: String,
        @Field("i18n") i18n: String,
        @Field("brand") brand: String,
    ): Response<Any>

    @POST("/mathai/push/register")
    suspend fun registerPush(@Body req: RegisterPushTokenRequest): Response<Any>

    @GET("/mathai/inland/servicetoken")
    fun getInlandServiceToken(): Call<Response<GetInlandServiceTokenRes>>

    // ---- activities, invitations and codes

    @GET("/mathai/activity/all")
    suspend fun getAllUserActivity(): Response<AllUserActivityResponse>

    @GET("/mathai/activity/user")
    suspend fun getUserActivity(@Query("activityId") activityId: Int, @Query("activityStatus") activityStatus: Int): Response<Any>

    @GET("/mathai/activity/respos")
    suspend fun requestWithTwoInts(
        @Query("adPlacementId") adPlacementId: Int,
        @Query("adPlacementActivityId") adPlacementActivityId: Int,
    ): Response<List<ResPosConfigResponse>>

    @GET("/mathai/activity/config")
    suspend fun requestById(@Query("id") id: Int): Response<Any>

    @GET("/mathai/activity/config")
    suspend fun requestByIndex(@Query("id") id: Int): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/invite/fillcode")
    suspend fun fillInInvitationCode(@Field("inviteCode") inviteCode: String): Response<FillInInviteCodeResponse>

    @FormUrlEncoded
    @POST("/mathai/invite/fillcode")
    suspend fun requestByName(@Field("inviteCode") inviteCode: String): Response<FillInInviteCodeResponse>

    @FormUrlEncoded
    @POST("/mathai/redeem/fillcode")
    suspend fun fillInRedeemCode(@Field("redeemCode") redeemCode: String): Response<FillRedeemCodeResponse>

    @FormUrlEncoded
    @POST("/mathai/redeem/fillcode")
    suspend fun requestByKey(@Field("redeemCode") redeemCode: String): Response<FillRedeemCodeResponse>

    @FormUrlEncoded
    @POST("/mathai/redeem/free")
    suspend fun userFreeRedeem(@Field("redeemCode") redeemCode: String): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/redeem/free")
    suspend fun requestByText(@Field("redeemCode") redeemCode: String): Response<Any>

    @GET("/mathai/question/details")
    suspend fun getQuestionDetails(@Query("questionId") questionId: String): Response<DeepLinkQuestionDetails>

    @GET("/mathai/question/details")
    suspend fun requestByQuery(@Query("questionId") questionId: String): Response<DeepLinkQuestionDetails>

    @GET("/mathai/book/scanisbn")
    suspend fun scanIsbn(@Query("isbn") isbn: String): Response<ScanBean>

    @GET("/mathai/book/info")
    suspend fun requestByStringOnly(@Query("bookId") bookId: String): Response<Any>

    /** The reading tab's book: the one of [bookId], or with 0 the book the home page features. */
    @GET("/mathai/book/reading")
    suspend fun getReadingBookInfo(@Query("bookId") bookId: Int): Response<ReadingBookInfoResponse>

    // ---- subscription and payment

    @GET("/mathai/vip/info")
    suspend fun getVipInfo(): Response<GetVipInfoResponse>

    @FormUrlEncoded
    @POST("/mathai/vip/confirmmigrate")
    suspend fun confirmMigrateVip(@Field("token") token: String): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/vip/confirmmigrate")
    suspend fun requestByToken(@Field("token") token: String): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/pay/createorder")
    suspend fun createOrder(
        @Field("goodsId") goodsId: String,
        @Field("payType") payType: Int,
        @Field("couponCode") couponCode: String,
        @Field("from") from: String,
        @Field("orderExtra") orderExtra: String,
        @Field("errMsgUrl") errMsgUrl: String,
    ): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/pay/userpay")
    suspend fun userPay(
        @Field("orderId") orderId: String,
        @Field("payChannel") payChannel: String,
        @Field("productId") productId: String,
        @Field("payReceipt") payReceipt: String,
    ): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/pay/report")
    suspend fun reportPayment(
        @Field("businessType") businessType: Int,
        @Field("transactionId") transactionId: String,
        @Field("commodityId") commodityId: String,
        @Field("payPrice") payPrice: Long,
        @Field("currency") currency: String,
        @Field("originalTransactionId") originalTransactionId: String,
        @Field("activityTag") activityTag: Int,
        @Field("jsonStr") jsonStr: String,
    ): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/pay/subno")
    suspend fun getGooglePaySubNo(@Field("purchaseToken") purchaseToken: String): Response<Any>

    @GET("/mathai/pay/packages")
    suspend fun requestWithoutArgs(): Response<Any>

    @GET("/mathai/pay/packages")
    suspend fun requestNoArgs(): Response<Any>

    @GET("/mathai/pay/packages")
    suspend fun requestRawResult(): retrofit2.Response<Response<Any>>

    @GET("/mathai/vip/info")
    suspend fun requestRetrofitRes(@Query("refresh") refresh: Boolean): retrofit2.Response<Response<GetVipInfoResponse>>

    @GET("/mathai/subscribe/cancelreasons")
    suspend fun getCancelReasonList(@Query("source") source: Int): Response<CancelSubsQuestionListResponse>

    @FormUrlEncoded
    @POST("/mathai/subscribe/cancelreason")
    suspend fun submitCancelSubsReason(@Field("prodId") prodId: Int, @Field("submitList") submitList: String): Response<Any>

    @POST("/mathai/subscribe/cancelreason")
    suspend fun submitCancelSubsQuestion(@Body body: SubmitCancelSubsQuestionRequestBody): Response<Any>

    // ---- chat

    @HEAD("/mathai/chat/connect")
    fun sseLiveKeep(): Call<Void>

    @FormUrlEncoded
    @POST("/mathai/chat/ack")
    suspend fun chatAck(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/chat/praise")
    suspend fun chatPraise(@Field("chatId") chatId: String, @Field("praise") praise: Int): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/chat/msgreport")
    suspend fun msgReport(
        @Field("msgId") msgId: String,
        @Field("reason") reason: Int,
        @Field("abnormalDesc") abnormalDesc: String,
    ): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/chat/stopreceive")
    suspend fun stopReceive(
        @Field("msgId") msgId: String,
        @Field("cutOffSegment") cutOffSegment: Int,
        @Field("offset") offset: Int,
    ): Response<Any>

    @POST("/mathai/chat/stopreceive")
    suspend fun stopReceive(@Body request: StopReceiveRequest): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/chat/deletehistory")
    suspend fun deleteHistoryMessage(@Field("sceneId") sceneId: Int, @Field("lastMsgId") lastMsgId: String): Response<Any>

    @POST("/mathai/chat/deletehistory")
    suspend fun deleteMessageHistory(@Body request: DeleteMessageHistoryRequest): Response<Any>

    @GET("/mathai/chat/guidemessage")
    suspend fun getGuideMessage(@Query("isFirst") isFirst: Int, @Query("pageFrom") pageFrom: Int): Response<List<GetGuideMessageResponse>>

    @POST("/mathai/chat/guidemessage")
    suspend fun getGuideMessage(@Body request: GetGuideMessageRequest): Response<List<GetGuideMessageResponse>>

    @GET("/mathai/chat/shortcutlist")
    suspend fun getShortcutList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("shortcutType") shortcutType: String,
    ): Response<GetShortcutListResponse>

    @GET("/mathai/chat/shortcutlist")
    suspend fun requestWithStringAndInts(
        @Query("shortcutType") shortcutType: String,
        @Query("adPlacementId") adPlacementId: Int,
        @Query("adPlacementActivityId") adPlacementActivityId: Int,
    ): Response<GetShortcutListResponse>

    @GET("/mathai/chat/remaincount")
    suspend fun countingQuestionCheck(): Response<ChatRemainCountResponse>

    @FormUrlEncoded
    @POST("/mathai/chat/upgradeprompt")
    suspend fun getUpgradePrompt(@Field("abTestName") abTestName: String, @Field("abTestValue") abTestValue: String): Response<UpgradePromptRes>

    @POST("/mathai/chat/upgradeprompt")
    suspend fun upgradePrompt(@Body req: UpgradePromptReq): Response<UpgradePromptRes>

    @POST("/mathai/chat/similar")
    suspend fun getSimilarQuestion(@Body req: ShowSimilarQuestionRequest): Response<ShowSimilarQuestionResponse>

    @GET("/mathai/chat/sessions")
    suspend fun requestWithSixFields(
        @Query("page") page: String,
        @Query("from") from: Int,
        @Query("name") name: String,
        @Query("userId") userId: String,
        @Query("scene") scene: String,
        @Query("lang") lang: String,
    ): Response<Any>

    @GET("/mathai/chat/scenes")
    suspend fun requestByIntString(@Query("count") count: Int, @Query("scene") scene: String): Response<Any>

    @FormUrlEncoded
    @POST("/mathai/share/link")
    suspend fun getShareLink(
        @Field("shareId") shareId: String,
        @Field("token") token: String,
        @Field("shareType") shareType: Int,
    ): Response<GetShareLinkResponse>

    @FormUrlEncoded
    @POST("/mathai/share/link")
    suspend fun requestWithStringsAndInt(
        @Field("shareId") shareId: String,
        @Field("token") token: String,
        @Field("shareType") shareType: Int,
    ): Response<GetShareLinkResponse>

    @FormUrlEncoded
    @POST("/mathai/essay/export")
    suspend fun exportEssay(
        @Field("cuid") cuid: String,
        @Field("uid") uid: String,
        @Field("askMsgId") askMsgId: String,
        @Field("replyMsgId") replyMsgId: String,
        @Field("exportType") exportType: String,
    ): Response<ExportDocResponse>

    @FormUrlEncoded
    @POST("/mathai/feedback/submit")
    suspend fun feedback(
        @Field("category") category: Int,
        @Field("subcategory") subcategory: Int,
        @Field("feedbackText") feedbackText: String,
        @Field("contact") contact: String,
        @Field("level") level: Int,
        @Field("attachment") attachment: String,
        @Field("appVersion") appVersion: String,
        @Field("deviceInfo") deviceInfo: String,
    ): Response<FeedbackResponse>

    // ---- images, files and OCR

    @Multipart
    @POST("/mathai/feedback/upload")
    suspend fun uploadAttachment(@Part file: MultipartBody.Part): Response<UploadImgResponse>

    @Multipart
    @POST("/mathai/file/upload")
    suspend fun uploadFileStream(@Part file: MultipartBody.Part): Response<UploadImgResponse>

    @Multipart
    @POST("/mathai/file/upload")
    suspend fun uploadImage2(@Part image: MultipartBody.Part, @Part("user_id") userId: String): Response<UploadImgResponse>

    @Multipart
    @POST("/mathai/file/upload")
    suspend fun uploadThreeParts(
        @Part("type") type: Int,
        @Part("scene") scene: Int,
        @Part file: MultipartBody.Part,
    ): Response<UploadImgResponse>

    @Multipart
    @POST("/mathai/chat/ocr")
    suspend fun foreignOcr(@Part("ocrId") ocrId: String, @Part image: MultipartBody.Part): Response<ForeignOcrResponse>

    @Multipart
    @POST("/mathai/chat/questiontype")
    suspend fun checkQuestionType(@Part formBody: MultipartBody.Part): Response<Any>

    @Multipart
    @POST("/mathai/chat/addinfo")
    suspend fun uploadImage(@Part img: MultipartBody.Part, @Part("user_id") userId: String): Response<AddInfoImgResponse>

    @Multipart
    @POST("/mathai/chat/addinfo")
    suspend fun uploadAddInfo(@Part file: MultipartBody.Part, @Part("addInfo") addInfo: String): Response<AddInfoImgResponse>

    @Multipart
    @POST("/mathai/chat/pageOcr")
    suspend fun pageOcr(
        @Part("pageIndex") pageIndex: Int,
        @Part("type") type: Int,
        @Part file: MultipartBody.Part,
    ): Response<IxmeRioReq>

    @POST("/mathai/chat/pageOcrAck")
    suspend fun pageOcrAck(@Body req: PageOcrAckReq): Response<IxmeRioReq>

    // ---- summaries

    @FormUrlEncoded
    @POST("/mathai/summarize/uploadimg")
    suspend fun summaryUploadImg(
        @Field("imgBase64") imgBase64: String,
        @Field("taskId") taskId: String,
        @Field("index") index: Int,
        @Field("imgCnt") imgCnt: Int,
    ): Response<UploadImgResponse>

    @POST("/mathai/summarize/uploadimg")
    suspend fun uploadSummaryImage(@Body req: SummaryUploadImgReq): Response<UploadImgResponse>

    @GET("/mathai/summarize/status")
    suspend fun getSummaryStatus(
        @Query("taskId") taskId: String,
        @Query("docType") docType: Int,
        @Query("fasterAnswer") fasterAnswer: Int,
        @Query("superAi") superAi: Int,
    ): Response<SummaryStatusRes>

    @GET("/mathai/summarize/status")
    suspend fun requestWithStringThreeInts(
        @Query("taskId") taskId: String,
        @Query("docType") docType: Int,
        @Query("fasterAnswer") fasterAnswer: Int,
        @Query("superAi") superAi: Int,
    ): Response<SummaryStatusRes>

    @FormUrlEncoded
    @POST("/mathai/summarize/webverify")
    suspend fun webSummaryVerify(@Field("url") url: String, @Field("type") verifyType: Int): Response<WebSummaryVerifyResponse>

    @FormUrlEncoded
    @POST("/mathai/summarize/webverify")
    suspend fun requestWithIntString(@Field("type") type: Int, @Field("url") url: String): Response<WebSummaryVerifyResponse>
}
