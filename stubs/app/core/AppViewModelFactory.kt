// Smallest version of the start part's AppViewModelFactory (src/main/java/app/core/AppViewModelFactory.kt),
// which waits on every screen's view model: the network monitor callback that the OkHttp client's event
// listeners report to, and the factory of the built screens' view models (the cases as that file writes
// them); goes when that file builds.
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.camera.CameraViewModel
import app.chat.BookSummaryChatViewModel
import app.chat.PdfSummaryChatViewModel
import app.chat.ReadingTaskChatViewModel
import app.chat.PhotoSummaryChatViewModel
import app.chat.MultiplePageChatViewModel
import app.chat.WebSummaryViewModel
import app.home.screenshot.WholePageViewModel
import app.launch.AppPreferences
import app.login.LoginViewModel
import app.mark.MarkViewModel
import app.mine.MineViewModel
import chat.ChatViewModel
import chat.SingleQuestionViewModel
import chat.TextChatViewModel
import chat.TranslateChatViewModel
import chat.WritingChatViewModel
import com.quadalio.aihomework.data.network.monitor.MonitorResult
import com.quadalio.aihomework.data.network.monitor.MonitorTag
import com.quadalio.aihomework.data.network.monitor.NetMonitorCallback
import com.quadalio.aihomework.data.network.monitor.monitorUploadedId
import com.quadalio.aihomework.data.network.monitor.monitorUrlList
import com.quadalio.aihomework.ui.discover.DiscoverViewModel
import kotlin.random.Random
import kotlin.random.nextInt
import okhttp3.Call
import writing.chat.CasualWritingChatViewModel
import writing.chat.WriteEssayOrOutlineChatViewModel

object AppViewModelFactory : ViewModelProvider.Factory, NetMonitorCallback {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            DiscoverViewModel::class.java -> {
                DiscoverViewModel(
                    apiServices = ServiceLocator.apiServices,
                    repository = ServiceLocator.repository
                )
            }
            ChatViewModel::class.java -> {
                ChatViewModel(ServiceLocator.apiServices)
            }
            CasualWritingChatViewModel::class.java -> {
                CasualWritingChatViewModel(ServiceLocator.repository)
            }
            BookSummaryChatViewModel::class.java -> {
                BookSummaryChatViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            PdfSummaryChatViewModel::class.java -> {
                PdfSummaryChatViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            WebSummaryViewModel::class.java -> {
                WebSummaryViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            PhotoSummaryChatViewModel::class.java -> {
                PhotoSummaryChatViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            WriteEssayOrOutlineChatViewModel::class.java -> {
                WriteEssayOrOutlineChatViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            ReadingTaskChatViewModel::class.java -> {
                ReadingTaskChatViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            MultiplePageChatViewModel::class.java -> {
                MultiplePageChatViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            SingleQuestionViewModel::class.java -> {
                SingleQuestionViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            TextChatViewModel::class.java -> {
                TextChatViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            TranslateChatViewModel::class.java -> {
                TranslateChatViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            WritingChatViewModel::class.java -> {
                WritingChatViewModel(ServiceLocator.apiServices, ServiceLocator.repository)
            }
            LoginViewModel::class.java -> {
                LoginViewModel(
                    networkSvc = ServiceLocator.apiServices,
                )
            }
            MarkViewModel::class.java -> {
                MarkViewModel(
                    apiServices = ServiceLocator.apiServices
                )
            }
            MineViewModel::class.java -> {
                MineViewModel(
                    apiServices = ServiceLocator.apiServices
                )
            }
            WholePageViewModel::class.java -> {
                WholePageViewModel(ServiceLocator.repository)
            }
            CameraViewModel::class.java -> {
                CameraViewModel(ServiceLocator.apiServices)
            }
            else -> {
                modelClass.newInstance()
            }
        } as T
    }

    override fun onError(call: Call, monitorResult: MonitorResult, ioe: Exception, type: String) {
        val url = call.request().url.encodedPath
        if (!monitorUrlList.contains(url)) return
        val tag = call.request().tag(MonitorTag::class.java) ?: return
        if ((monitorUploadedId[tag.id] ?: 0) != 0) return
        monitorUploadedId[tag.id] = 1
        AnalyticsTracker.logNlogUseFb(
            "NET_MONITOR_ERROR",
            "monitorResult", monitorResult.toJson(),
            "errMsg", ioe.message.toString(),
            "monitorTagId", tag.id,
            "useDedicated", if (tag.useDedicated) "1" else "0",
            "exceptionType", type,
        )
    }

    override fun onSuccess(call: Call, monitorResult: MonitorResult) {
        val url = call.request().url.encodedPath
        if (!monitorUrlList.contains(url)) return
        val isReport = Random.nextInt(1..100) <= (AppPreferences.initConfig?.clientCostReportRate ?: 1)
        if (!isReport) return
        val tag = call.request().tag(MonitorTag::class.java) ?: return
        if ((monitorUploadedId[tag.id] ?: 0) != 0) return
        monitorUploadedId[tag.id] = 1
        AnalyticsTracker.logNlogUseFb(
            "NET_MONITOR_PERF",
            "monitorTagId", tag.id,
            "useDedicated", if (tag.useDedicated) "1" else "0",
            "monitorResult", monitorResult.toJson()
        )
    }
}
