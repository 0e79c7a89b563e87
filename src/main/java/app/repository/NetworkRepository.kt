/*
 * Wraps the app's Retrofit service interfaces in one repository whose methods each make one
 * backend call and never let an exception escape to the caller. Most methods follow the same path.
 * The service call runs on Dispatchers.IO. When the result is the app's Response type, its errNo
 * goes to ErrorHandler.handleErrNo, and then the result is returned. Any Throwable is logged
 * through KeyboardLogUtil, sent to AnalyticsTracker as a QAI_HTTP_ERROR event and turned into a
 * null return. The later methods reach the same path through the private request() helper instead
 * of repeating it inline. The services are fixed at construction, except the two InlandService
 * references, which can be replaced later through their setters.
 */
package app.repository

import app.analytics.AnalyticsTracker
import com.quadalio.aihomework.data.network.AntiSpamService
import com.quadalio.aihomework.data.network.BusinessServices
import com.quadalio.aihomework.data.network.InlandService
import com.quadalio.aihomework.data.network.PassportServices
import com.quadalio.aihomework.data.network.RawServices
import com.quadalio.aihomework.data.network.model.DeleteMessageHistoryRequest
import com.quadalio.aihomework.data.network.model.AddInfoImgResponse
import com.quadalio.aihomework.data.network.model.CancelSubsQuestionListResponse
import com.quadalio.aihomework.data.network.model.EmailLoginRequest
import com.quadalio.aihomework.data.network.model.GetGuideMessageRequest
import com.quadalio.aihomework.data.network.model.GetInlandServiceTokenRes
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.data.network.model.OauthLoginRequest
import com.quadalio.aihomework.data.network.model.OauthLogoutRequest
import com.quadalio.aihomework.data.network.model.RegisterPushTokenRequest
import com.quadalio.aihomework.data.network.model.ShowSimilarQuestionRequest
import com.quadalio.aihomework.data.network.model.ShowSimilarQuestionResponse
import com.quadalio.aihomework.data.network.model.ReadingBookInfoResponse
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.StopReceiveRequest
import com.quadalio.aihomework.data.network.model.SubmitCancelSubsQuestionRequestBody
import com.quadalio.aihomework.data.network.model.SummaryUploadImgReq
import com.quadalio.aihomework.data.network.model.UpgradePromptReq
import com.quadalio.aihomework.data.network.model.UserHasGuideResponse
import com.quadalio.aihomework.utils.KeyboardLogUtil
import app.core.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.util.LinkedHashMap

/**
 * Holds one instance of each service interface. The val services stay the same for the life of the
 * repository. The two InlandService references are var, so another instance can be put in after
 * construction.
 */
class NetworkRepository(
    val businessSvc: BusinessServices,
    val passportSvc: PassportServices,
    var inlandSvc: InlandService,
    var inlandDedicatedSvc: InlandService,
    val rawSvc: RawServices,
    val antiSpamSvc: AntiSpamService
) {
    // The names the rest of app/repository uses for the same services.
    val businessService: BusinessServices get() = businessSvc
    /**
     * Like the alias above, this is a computed getter with no backing field, so it returns the
     * constructor property each time it is read and cannot drift from it.
     */
    val passportService: PassportServices get() = passportSvc
    val rawService: RawServices get() = rawSvc
    /**
     * The setter writes through to inlandSvc, so assigning either inlandService or inlandSvc
     * changes the instance that both names return.
     */
    var inlandService: InlandService
        get() = inlandSvc
        set(value) { inlandSvc = value }
    /**
     * Same write-through pair as inlandService: inlandDedicatedService and inlandDedicatedSvc
     * always name one and the same instance.
     */
    var inlandDedicatedService: InlandService
        get() = inlandDedicatedSvc
        set(value) { inlandDedicatedSvc = value }

    /**
     * Unlike most methods here, the ISBN call is not moved to Dispatchers.IO. It runs in whatever
     * coroutine context the caller is in, and the path string is forwarded unchanged.
     */
    suspend fun scanIsbn(path: String): Response<*>? = try {
        val res = businessSvc.scanIsbn(path)
        // If the service gives back null, this is-check fails, the errNo step is skipped and null
        // is returned, which is the same value the catch branch produces.
        if (res is Response<*>) {
            // ErrorHandler sees the server's errNo before the caller does. Whatever it decides,
            // the response is still returned below, unless handleErrNo itself throws; then the
            // catch branch turns that into null as well.
            ErrorHandler.handleErrNo(res.errNo)
        }
        // The response is returned whatever errNo it carries, so callers still decide for
        // themselves what that value means.
        res
    } catch (t: Throwable) {
        // Interpolating Unit prints its toString, kotlin.Unit. A failure with message "timeout"
        // therefore logs as "exception: timeout, kotlin.Unit" under the tag NetworkRepository.
        KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
        // The third argument joins class name, message and cause with double dashes. For example,
        // an IOException with message "timeout" and no cause gives "IOException--timeout--null".
        AnalyticsTracker.logEvent(
            "QAI_HTTP_ERROR",
            "QAI_HTTP_ERROR_MSG",
            "${t.javaClass.simpleName}--${t.message}--${t.cause}"
        )
        // Because Throwable is caught, a cancellation of the calling coroutine that surfaces
        // during the call also lands here and ends in null instead of propagating.
        null
    }

    /**
     * 获取国内服务token
     */
    fun getInlandServiceToken(): retrofit2.Response<Response<GetInlandServiceTokenRes>>? =
        try {
            // execute() makes the request synchronously on the calling thread and blocks it until
            // the reply arrives, which is why this is a plain function rather than a suspend one.
            // On Android, network access from the main thread is rejected with an exception, which
            // the catch below turns into null.
            val res = businessSvc.getInlandServiceToken().execute()
            if ((res as Any) is Response<*>) {
                ErrorHandler.handleErrNo((res as Response<*>).errNo)
            }
            // The retrofit wrapper is returned as it is, so both the HTTP status and the parsed
            // body are left for the caller to inspect.
            res
        } catch (t: Throwable) {
            // This shares the log format of every other method, so log lines cannot tell which
            // endpoint failed beyond the exception text itself.
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            // A null result means only that execute() or the lines after it threw, for example on
            // a network failure. With Retrofit, an HTTP error status still comes back as a
            // non-null wrapper.
            null
        }

    /**
     * ai 升级文字提示
     */
    suspend fun upgradePrompt(req: UpgradePromptReq): Response<*>? =
        try {
            // withContext suspends the caller, runs the service call on the IO dispatcher and
            // resumes in the caller's context with the result. An exception inside the block is
            // rethrown at this point and handled by the catch below.
            val r = withContext(Dispatchers.IO) {
                businessSvc.upgradePrompt(req)
            }
            // A null result skips the errNo step, as in scanIsbn.
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            // Same log line and analytics event as every other method, so a failed upgrade prompt
            // is reported only by its exception class, message and cause.
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }


    /**
     * email 登录
     */
    suspend fun emailLogin(req: EmailLoginRequest): Response<*>? =
        try {
            // The login request goes to the passport service rather than the business one. The
            // errNo step and the failure path are the same as for the business calls.
            val r = withContext(Dispatchers.IO) {
                passportSvc.emailLogin(req)
            }
            // A login the server refuses still arrives here as a non-null Response carrying its
            // errNo. Only a thrown exception gives null.
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * oauth 登录
     */
    suspend fun oauthLogin(req: OauthLoginRequest): Response<*>? =
        try {
            // Sent through passportSvc like emailLogin. A thrown exception yields null, while a
            // server-side refusal comes back as a Response whose errNo ErrorHandler has already
            // seen.
            val r = withContext(Dispatchers.IO) {
                passportSvc.oauthLogin(req)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * oauth 退出
     */
    suspend fun oauthLogout(req: OauthLogoutRequest): Response<*>? =
        try {
            // Logout also goes through passportSvc. The repository keeps no login state of its
            // own, so nothing in this class changes on success or failure.
            val r = withContext(Dispatchers.IO) {
                passportSvc.oauthLogout(req)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * 注册 一些应用信息，用于消息推送之类的
     */
    suspend fun registerPushToken(req: RegisterPushTokenRequest): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                // The repository method is named registerPushToken, but it forwards to the service
                // method registerPush with the request unchanged.
                businessSvc.registerPush(req)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Sends msg as given to businessSvc.commonHeartbeat. The repository adds no interval or retry,
     * so each heartbeat is one call made by the caller.
     */
    suspend fun commonHeartbeat(msg: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.commonHeartbeat(msg)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * A call with no arguments. The result is returned whatever errNo it carries, after
     * ErrorHandler has seen it.
     */
    suspend fun countingQuestionCheck(): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.countingQuestionCheck()
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * A call with no arguments on businessSvc. A thrown exception yields null, the same as in
     * every other method here.
     */
    suspend fun getAccountLimit(): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.getAccountLimit()
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * A call with no arguments; the result passes through the usual errNo step and is returned
     * unchanged.
     */
    suspend fun reqWrongQuestionPicConfig(): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.reqWrongQuestionPicConfig()
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /** The server's document of an essay: the reply [replyMsgId] to the ask [askMsgId], as [exportType]. */
    suspend fun exportEssay(cuid: String, uid: String, askMsgId: String, replyMsgId: String, exportType: String): Response<*>? =
        try {
            // All five strings reach businessSvc.exportEssay in the same positional order. Because
            // they share one type, swapping askMsgId and replyMsgId at a call site compiles but
            // sends the two ids swapped.
            withContext(Dispatchers.IO) { businessSvc.exportEssay(cuid, uid, askMsgId, replyMsgId, exportType) }
        } catch (t: Throwable) {
            // Only the IO switch and the log line are kept here: errNo is not passed to
            // ErrorHandler and no QAI_HTTP_ERROR event is sent. A failure therefore shows up only
            // in the KeyboardLogUtil log and as a null return.
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            null
        }

    /**
     * upload summary img req
     */
    suspend fun uploadSummaryImage(req: SummaryUploadImgReq): Response<*>? =
        try {
            // The request body is handed to businessSvc.uploadSummaryImage unchanged.
            val r = withContext(Dispatchers.IO) {
                businessSvc.uploadSummaryImage(req)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * This is a thin pass-through: token goes to businessSvc.requestByToken as given, with no
     * checks for empty or null-like content.
     */
    suspend fun requestByToken(token: String): Response<*>? =
        try {
            // The same IO switch and errNo step as the other calls; a thrown exception ends in
            // null.
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByToken(token)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The eight values are forwarded by position to requestWithMixedFields. ts is the only Long,
     * so the compiler catches a swap involving it. A swap among the five String parameters, or
     * between type and version, compiles without complaint.
     */
    suspend fun launchReport(
        type: Int,
        deviceId: String,
        userId: String,
        ts: Long,
        language: String,
        locale: String,
        version: Int,
        packageName: String
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithMixedFields(
                    type, deviceId, userId, ts, language,
                    locale, version, packageName
                )
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * type and url go to requestWithIntString in that order; url is neither checked nor encoded
     * here.
     */
    suspend fun webSummaryVerify(
        type: Int,
        url: String
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithIntString(type, url)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Both ids are Ints forwarded by position, so swapping adPlacementId and adPlacementActivityId
     * at a call site still compiles. The order must match requestWithTwoInts.
     */
    suspend fun getResPosConfig(
        adPlacementId: Int,
        adPlacementActivityId: Int
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithTwoInts(adPlacementId, adPlacementActivityId)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The three values are forwarded as given. There is no check here for zero or negative
     * subscribePortalSwitch or refresh.
     */
    suspend fun getUserInfo(
        isLogin: Int,
        subscribePortalSwitch: Int,
        refresh: Int
    ): Response<*>? =
        try {
            // isLogin travels as an Int like the other two values, so any Int, not just zero or
            // one, reaches the service.
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithThreeInts(isLogin, subscribePortalSwitch, refresh)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Calls requestWithoutArgs, while requestPayPackages, fetchPayPackages and loadPayPackages
     * call requestNoArgs. These are distinct service methods, so check which one a caller reaches
     * before changing how pay packages are loaded.
     */
    suspend fun getPayPackages(): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithoutArgs()
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Passes false to requestRetrofitRes, whereas fetchWithRetrofitResponse passes true; that flag
     * is the only difference between the two repository methods.
     */
    suspend fun requestRetrofitResponse(): retrofit2.Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestRetrofitRes(false)
            }
            if ((r as Any) is Response<*>) {
                ErrorHandler.handleErrNo((r as Response<*>).errNo)
            }
            // Returned as the raw retrofit wrapper, so a non-2xx status arrives as a non-null
            // value and only a thrown exception yields null.
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Makes the same service call as fetchPayPackages and loadPayPackages below. This copy keeps
     * the error path inline instead of going through request().
     */
    suspend fun requestPayPackages(): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestNoArgs()
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * questionId goes to requestByQuery as given; an empty id is not rejected here.
     */
    suspend fun getQuestionDetails(questionId: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByQuery(questionId)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The invitation code is forwarded without trimming or case change, so any surrounding spaces
     * the user typed reach the server.
     */
    suspend fun fillInInvitationCode(inviteCode: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByName(inviteCode)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Makes the same service call as fetchActivityConfig. This copy keeps the inline error path
     * instead of going through request().
     */
    suspend fun getActivityConfig(id: Int): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestById(id)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Forwards the code to requestByKey, while userFreeRedeem sends its code through
     * requestByText, so the two redeem paths reach different service methods.
     */
    suspend fun fillInRedeemCode(redeemCode: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByKey(redeemCode)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The refresh value travels unchanged as the Int argument of requestByPosition.
     */
    suspend fun getGradePackage(refresh: Int): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByPosition(refresh)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Makes the same call as fetchBookInfo. The book id is a String here, whereas
     * getReadingBookInfo takes an Int and calls a different service method.
     */
    suspend fun getBookInfo(bookId: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByStringOnly(bookId)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Forwards the email address itself to requestByCode; no format check happens before the
     * request.
     */
    suspend fun sendEmailCode(email: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByCode(email)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The referrer string is passed to requestByString exactly as the caller supplies it.
     */
    suspend fun sendInstallReferrer(referrer: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByString(referrer)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The four Strings are forwarded in declaration order. Because all four share one type, the
     * compiler cannot catch a swap of os and osVersion at a call site.
     */
    suspend fun checkVersion(
        uid: String,
        os: String,
        osVersion: String,
        version: String
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithFourStrings(uid, os, osVersion, version)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Uses requestWithFourStringsAlt, not the requestWithFourStrings that checkVersion uses. The
     * two four-string calls are not interchangeable even though their parameter types match.
     */
    suspend fun getAppLocale(
        language: String,
        app: String,
        appVersionName: String,
        country: String
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithFourStringsAlt(language, app, appVersionName, country)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * All five values are Strings and reach requestWithFiveStrings as given. Nothing here computes
     * or checks sign; it is sent exactly as the caller built it.
     */
    suspend fun appVerify(
        token: String,
        ts: String,
        type: String,
        params: String,
        sign: String
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithFiveStrings(token, ts, type, params, sign)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * taskId comes first, then docType, fasterAnswer and superAi as Ints. The three Ints share a
     * type, so the compiler does not check their order at the call site.
     */
    suspend fun getSummaryStatus(
        taskId: String,
        docType: Int,
        fasterAnswer: Int,
        superAi: Int
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithStringThreeInts(taskId, docType, fasterAnswer, superAi)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * shareId and token are both Strings ahead of shareType, so swapping the two strings at a call
     * site compiles unnoticed.
     */
    suspend fun getShareLink(
        shareId: String,
        token: String,
        shareType: Int
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithStringsAndInt(shareId, token, shareType)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * shortcutType leads, followed by the two placement ids in the same order that getResPosConfig
     * uses.
     */
    suspend fun getShortcutList(
        shortcutType: String,
        adPlacementId: Int,
        adPlacementActivityId: Int
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithStringAndInts(shortcutType, adPlacementId, adPlacementActivityId)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * page is a String while from is an Int. All six values go by position to
     * requestWithSixFields, and no paging arithmetic happens here, so the caller advances page
     * itself.
     */
    suspend fun getChatSessions(
        page: String,
        from: Int,
        name: String,
        userId: String,
        scene: String,
        lang: String
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithSixFields(page, from, name, userId, scene, lang)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Sends the code through requestByText, not the requestByKey that fillInRedeemCode uses.
     */
    suspend fun userFreeRedeem(redeemCode: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByText(redeemCode)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Makes the same call as fetchChatScenes. count is passed unchanged, so zero or a negative
     * count reaches the service as it is.
     */
    suspend fun getChatScenes(count: Int, scene: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByIntString(count, scene)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The LinkedHashMap is handed over as it is. The map type keeps its insertion order, and
     * neither keys nor values are checked here.
     */
    suspend fun reportCommon(req: LinkedHashMap<*, *>): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByMap(req)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The request object is forwarded unchanged; failures follow the shared log, analytics and
     * null path.
     */
    suspend fun getGuideMessage(request: GetGuideMessageRequest): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.getGuideMessage(request)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The target path comes from the caller, so this one method can reach any endpoint that
     * requestByJSONObject accepts. The JSONObject is passed on as an object and is not turned into
     * a string here, unlike in afReport.
     */
    suspend fun postParams(path: String, param: JSONObject): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByJSONObject(path, param)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Makes the same service call as uploadFile. The caller builds the multipart part, including
     * its name and media type.
     */
    suspend fun uploadFileStream(file: MultipartBody.Part): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.uploadFileStream(file)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Calls uploadImage2 with user_id, whereas uploadImage below calls uploadImage with userId and
     * returns a typed Response<AddInfoImgResponse>. These are different service methods.
     */
    suspend fun uploadUserImage(image: MultipartBody.Part, user_id: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.uploadImage2(image, user_id)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * type and scene come first as Ints, then the file part, matching the argument order of
     * uploadThreeParts.
     */
    suspend fun uploadSceneFile(type: Int, scene: Int, file: MultipartBody.Part): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.uploadThreeParts(type, scene, file)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The request object is forwarded unchanged; the returned Response is whatever the server
     * sent, after the errNo step.
     */
    suspend fun stopReceive(request: StopReceiveRequest): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.stopReceive(request)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r

        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The attachment part is passed through as built by the caller; upload progress is not tracked
     * here.
     */
    suspend fun uploadAttachment(file: MultipartBody.Part): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.uploadAttachment(file)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r

        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The request object decides what is deleted; this method adds nothing and returns the
     * server's Response.
     */
    suspend fun deleteMessageHistory(request: DeleteMessageHistoryRequest): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.deleteMessageHistory(request)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r

        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * The body is forwarded unchanged to submitCancelSubsQuestion.
     */
    suspend fun submitCancelSubsQuestion(body: SubmitCancelSubsQuestionRequestBody): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.submitCancelSubsQuestion(body)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r

        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Three-argument overload, which Kotlin picks by the Int in the middle. It makes the same
     * service call as updateUserSetting, while the two-argument overload below uses
     * requestWithTwoStrings.
     */
    suspend fun setUserSetting(
        key: String,
        type: Int,
        value: String
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithStringIntString(key, type, value)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Makes the same call as fetchAppReqCtrl. Both return the raw retrofit wrapper from
     * requestRawResponse.
     */
    suspend fun getAppReqCtrl(): retrofit2.Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestRawResponse()
            }
            if ((r as Any) is Response<*>) {
                ErrorHandler.handleErrNo((r as Response<*>).errNo)
            }
            // The wrapper goes back unchanged, so the caller reads both the HTTP status and the
            // body from it.
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Two-argument overload with no type value; it reaches requestWithTwoStrings rather than
     * requestWithStringIntString.
     */
    suspend fun setUserSetting(key: String, value: String): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithTwoStrings(key, value)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Uses requestRawResult, which is a different service method from the requestRawResponse used
     * by getAppReqCtrl. Both return retrofit wrappers.
     */
    suspend fun getPayPackagesResponse(): retrofit2.Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestRawResult()
            }
            if ((r as Any) is Response<*>) {
                ErrorHandler.handleErrNo((r as Response<*>).errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * Eight values go by position to requestWithEightFields. type, source and count are Ints, and
     * name, userId, scene, lang and extra are Strings, so a mix-up within either group compiles
     * without complaint.
     */
    suspend fun reportEvent(
        type: Int,
        source: Int,
        name: String,
        userId: String,
        count: Int,
        scene: String,
        lang: String,
        extra: String
    ): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestWithEightFields(
                    type, source, name, userId, count,
                    scene, lang, extra
                )
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * uuid is forwarded as given and the raw retrofit wrapper is returned. A null result only
     * means the call threw, not that the HTTP status was an error.
     */
    suspend fun getFeHotUpdateResponse(uuid: String): retrofit2.Response<*>? =
        try {
            // Compare fetchFeHotUpdate, which sends the same uuid through checkFeHotUpdate and
            // returns the app's Response rather than the retrofit wrapper.
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestRawByString(uuid)
            }
            if ((r as Any) is Response<*>) {
                ErrorHandler.handleErrNo((r as Response<*>).errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    /**
     * index goes to requestByIndex, which is a different service method from the requestById used
     * by getActivityConfig.
     */
    suspend fun queryActivityConfig(index: Int): Response<*>? =
        try {
            val r = withContext(Dispatchers.IO) {
                businessSvc.requestByIndex(index)
            }
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            null
        }

    // The calls below are made the same way as the ones above, through request().

    private suspend fun <T> request(block: suspend () -> T): T? =
        try {
            // The block runs on the IO dispatcher, and T is whatever the block returns, so each
            // caller keeps its typed result. For requestInitConfig, for example, T is
            // Response<InitConfigResponse>.
            val r = withContext(Dispatchers.IO) { block() }
            // The is-check works on any T, so only results of the app's Response type reach
            // ErrorHandler. Other types, such as the retrofit wrapper from fetchFile, pass through
            // without an errNo step.
            if (r is Response<*>) {
                ErrorHandler.handleErrNo(r.errNo)
            }
            // Returns the block's own object, so a successful result keeps its static type T and
            // the caller needs no cast.
            r
        } catch (t: Throwable) {
            KeyboardLogUtil.d("exception: ${t.message}, $Unit", "NetworkRepository")
            AnalyticsTracker.logEvent(
                "QAI_HTTP_ERROR",
                "QAI_HTTP_ERROR_MSG",
                "${t.javaClass.simpleName}--${t.message}--${t.cause}"
            )
            // Any failure, including one thrown by handleErrNo, becomes null. When the block
            // itself may return null, a null result cannot tell "no data" apart from "call
            // failed".
            null
        }

    /**
     * requestInitConfig and getInitConfig make the same service call and return the same type;
     * either name reaches getInitConfig on the service.
     */
    suspend fun requestInitConfig(): Response<InitConfigResponse>? = request { businessSvc.getInitConfig() }

    suspend fun getInitConfig(): Response<InitConfigResponse>? = request { businessSvc.getInitConfig() }

    /**
     * The typed response comes from the service signature; request() only adds the IO switch and
     * the error path.
     */
    suspend fun requestUserHasGuide(): Response<UserHasGuideResponse>? = request { businessSvc.userHasGuide() }

    /**
     * Calls getVipInfo on the service; the name fetchDefault does not say so, so trace callers by
     * the service method.
     */
    suspend fun fetchDefault(): Response<*>? = request { businessSvc.getVipInfo() }

    /**
     * Passing true is the only difference from requestRetrofitResponse, which passes false to the
     * same service method.
     */
    suspend fun fetchWithRetrofitResponse(): retrofit2.Response<*>? = request { businessSvc.requestRetrofitRes(true) }

    /**
     * Makes the same call as getAppReqCtrl, but through request() instead of an inline copy of the
     * error path.
     */
    suspend fun fetchAppReqCtrl(): retrofit2.Response<*>? = request { businessSvc.requestRawResponse() }

    /**
     * fetchPayPackages and loadPayPackages are identical, and both match requestPayPackages above.
     */
    suspend fun fetchPayPackages(): Response<*>? = request { businessSvc.requestNoArgs() }

    suspend fun loadPayPackages(): Response<*>? = request { businessSvc.requestNoArgs() }

    /**
     * The id is forwarded to getCancelReasonList, and the result arrives typed as
     * Response<CancelSubsQuestionListResponse>.
     */
    suspend fun fetchCancelReasonList(id: Int): Response<CancelSubsQuestionListResponse>? = request { businessSvc.getCancelReasonList(id) }

    /**
     * Makes the same service call as getActivityConfig, through request().
     */
    suspend fun fetchActivityConfig(id: Int): Response<*>? = request { businessSvc.requestById(id) }

    /**
     * Makes the same service call as getBookInfo, through request().
     */
    suspend fun fetchBookInfo(bookId: String): Response<*>? = request { businessSvc.requestByStringOnly(bookId) }

    /**
     * Takes the book id as an Int, unlike fetchBookInfo and getBookInfo, which take a String and
     * call a different service method.
     */
    suspend fun getReadingBookInfo(bookId: Int): Response<ReadingBookInfoResponse>? = request { businessSvc.getReadingBookInfo(bookId) }

    /**
     * Unlike getFeHotUpdateResponse, this returns the app's Response, so its errNo does reach
     * ErrorHandler through request().
     */
    suspend fun fetchFeHotUpdate(uuid: String): Response<*>? = request { businessSvc.checkFeHotUpdate(uuid) }

    /**
     * The ad id string is forwarded as given to reportAdId.
     */
    suspend fun reportAdId(adId: String): Response<*>? = request { businessSvc.reportAdId(adId) }

    /**
     * The JSONObject is turned into a compact JSON string with toString() before the call. A
     * JSONObject with no entries becomes "{}".
     */
    suspend fun afReport(afTag: String, actionValue: JSONObject): Response<*>? =
        request { businessSvc.afReport(afTag, actionValue.toString()) }

    /**
     * querySurveyStatus and getSurveyStatus are identical calls with the same argument order:
     * extraId first, then surveyId.
     */
    suspend fun querySurveyStatus(extraId: String, surveyId: String): Response<*>? =
        request { businessSvc.querySurveyStatus(extraId, surveyId) }

    /**
     * Same as querySurveyStatus, extraId before surveyId; both are Strings, so a swap compiles
     * unnoticed.
     */
    suspend fun getSurveyStatus(extraId: String, surveyId: String): Response<*>? =
        request { businessSvc.querySurveyStatus(extraId, surveyId) }

    /**
     * Makes the same service call as getChatScenes, through request().
     */
    suspend fun fetchChatScenes(count: Int, scene: String): Response<*>? =
        request { businessSvc.requestByIntString(count, scene) }

    /**
     * Makes the same service call as the three-argument setUserSetting, through request().
     */
    suspend fun updateUserSetting(key: String, type: Int, value: String): Response<*>? =
        request { businessSvc.requestWithStringIntString(key, type, value) }

    /** Streams the file at url from wherever it is; the caller reads the body. */
    suspend fun fetchFile(url: String): retrofit2.Response<ResponseBody>? =
        request { rawSvc.fetchFile(url) }

    /**
     * Makes the same service call as uploadFileStream, through request().
     */
    suspend fun uploadFile(file: MultipartBody.Part): Response<*>? = request { businessSvc.uploadFileStream(file) }

    /**
     * Returns Response<AddInfoImgResponse> from uploadImage, unlike uploadUserImage, which calls
     * uploadImage2.
     */
    suspend fun uploadImage(image: MultipartBody.Part, userId: String): Response<AddInfoImgResponse>? =
        request { businessSvc.uploadImage(image, userId) }

    /**
     * The request is forwarded unchanged, and the typed Response<ShowSimilarQuestionResponse>
     * comes back after the errNo step.
     */
    suspend fun getSimilarQuestion(req: ShowSimilarQuestionRequest): Response<ShowSimilarQuestionResponse>? =
        request { businessSvc.getSimilarQuestion(req) }
}
