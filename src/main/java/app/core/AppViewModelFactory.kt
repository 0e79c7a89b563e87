/*
 * Builds ViewModel instances for ViewModelProvider and reports monitored network calls to
 * analytics. In create, the requested class is matched against known classes, and each one is
 * built with the API service and/or repository it needs from ServiceLocator. Any other class is
 * built through its no-argument constructor. The same object is the NetMonitorCallback that
 * NetMonitorEventListenerFactory passes to every NetMonitor. For calls whose path is in
 * monitorUrlList and whose request carries a MonitorTag, it logs at most one event per tag id,
 * using the shared monitorUploadedId map to skip ids already reported.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.chat.BookSummaryChatViewModel
import app.camera.CameraViewModel
import app.camera.SplashViewModel
import app.capture.CameraCaptureViewModel
import capture.CaptureSettingFragmentBase
import writing.chat.CasualWritingChatViewModel
import chat.ChatViewModel
import com.quadalio.aihomework.ui.discover.DiscoverViewModel
import app.home.screenshot.WholePageViewModel
import ixmerio.IxmeRioViewModel
import com.quadalio.aihomework.ui.ixmerio.WholePageOcrViewModel
import app.launch.AppPreferences
import app.login.LoginViewModel
import app.mark.MarkViewModel
import app.chat.MultiplePageChatViewModel
import app.mine.MineViewModel
import app.dranetor.ActionDialog
import app.dranetor.DraneTorDelegate
import app.dranetor.WebFragmentViewModel
import app.paper.CameraPreviewViewModel
import app.ui.action.DataRegistry
import app.paper.PaperViewModel
import chat.SingleQuestionViewModel
import chat.TextChatViewModel
import chat.TranslateChatViewModel
import chat.WritingChatViewModel
import app.chat.PdfSummaryChatViewModel
import app.chat.ReadingTaskChatViewModel
import app.chat.PhotoSummaryChatViewModel
import app.chat.WebSummaryViewModel
import com.quadalio.aihomework.data.network.monitor.MonitorResult
import com.quadalio.aihomework.data.network.monitor.MonitorTag
import com.quadalio.aihomework.data.network.monitor.monitorUploadedId
import com.quadalio.aihomework.data.network.monitor.monitorUrlList
import com.quadalio.aihomework.data.network.monitor.NetMonitorCallback
import okhttp3.Call
import writing.chat.WriteEssayOrOutlineChatViewModel
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * A singleton, so every provider using it shares the same ServiceLocator dependencies, and both
 * monitor callbacks share the same dedupe map.
 */
object AppViewModelFactory : ViewModelProvider.Factory, NetMonitorCallback {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            ChatViewModel::class.java -> {
                ChatViewModel(
                    networkSvc = ServiceLocator.apiServices
                )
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
            PaperViewModel::class.java -> {
                PaperViewModel(
                    apiServices = ServiceLocator.apiServices
                )
            }
            MineViewModel::class.java -> {
                MineViewModel(
                    apiServices = ServiceLocator.apiServices
                )
            }
            DiscoverViewModel::class.java -> {
                DiscoverViewModel(
                    apiServices = ServiceLocator.apiServices,
                    repository = ServiceLocator.repository
                )
            }
            BookSummaryChatViewModel::class.java -> {
                BookSummaryChatViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            PdfSummaryChatViewModel::class.java -> {
                PdfSummaryChatViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            PhotoSummaryChatViewModel::class.java -> {
                PhotoSummaryChatViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            WebSummaryViewModel::class.java -> {
                WebSummaryViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            ReadingTaskChatViewModel::class.java -> {
                ReadingTaskChatViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            WholePageViewModel::class.java -> {
                WholePageViewModel(
                    dbRepository = ServiceLocator.repository
                )
            }
            // This is the only branch that takes its network service from summaryNetworkService()
            // instead of apiServices.
            WholePageOcrViewModel::class.java -> {
                WholePageOcrViewModel(
                    networkSvc = ServiceLocator.summaryNetworkService()
                )
            }
            IxmeRioViewModel::class.java -> {
                IxmeRioViewModel(
                    apiServices = ServiceLocator.apiServices,
                    repository = ServiceLocator.repository
                )
            }
            TranslateChatViewModel::class.java -> {
                TranslateChatViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            TextChatViewModel::class.java -> {
                TextChatViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            CameraViewModel::class.java -> {
                CameraViewModel(
                    networkSvc = ServiceLocator.apiServices
                )
            }
            WritingChatViewModel::class.java -> {
                WritingChatViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            SplashViewModel::class.java -> {
                SplashViewModel(
                    apiServices = ServiceLocator.apiServices,
                    repository = ServiceLocator.repository
                )
            }
            DataRegistry::class.java -> {
                DataRegistry(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            CameraPreviewViewModel::class.java -> {
                CameraPreviewViewModel(
                    apiServices = ServiceLocator.apiServices,
                    repository = ServiceLocator.repository
                )
            }
            // Branches with no dependencies are listed explicitly even though the else branch
            // would build them the same way.
            CameraCaptureViewModel::class.java -> {
                CameraCaptureViewModel()
            }
            MultiplePageChatViewModel::class.java -> {
                MultiplePageChatViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            CaptureSettingFragmentBase::class.java -> {
                CaptureSettingFragmentBase()
            }
            SingleQuestionViewModel::class.java -> {
                SingleQuestionViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            DraneTorDelegate::class.java -> {
                DraneTorDelegate()
            }
            WebFragmentViewModel::class.java -> {
                WebFragmentViewModel(
                    apiServices = ServiceLocator.apiServices,
                    repository = ServiceLocator.repository
                )
            }
            ActionDialog::class.java -> {
                ActionDialog(
                    apiServices = ServiceLocator.apiServices,
                    repository = ServiceLocator.repository
                )
            }
            WriteEssayOrOutlineChatViewModel::class.java -> {
                WriteEssayOrOutlineChatViewModel(
                    networkSvc = ServiceLocator.apiServices,
                    dbRepository = ServiceLocator.repository
                )
            }
            CasualWritingChatViewModel::class.java -> {
                CasualWritingChatViewModel(
                    dbRepository = ServiceLocator.repository
                )
            }
            else -> {
                // Reflective construction needs an accessible no-argument constructor; otherwise
                // Class.newInstance throws and the provider gets the exception.
                modelClass.newInstance()
            }
        } as T
    }

    /**
     * The type argument is passed through unchanged as exceptionType in the logged event.
     */
    override fun onError(
        call: Call,
        monitorResult: MonitorResult,
        ioe: Exception,
        type: String
    ) {
        val url = call.request().url.encodedPath
        //不在监控列表内 不处理
        if (!monitorUrlList.contains(url)) return
        // Requests built without a MonitorTag are never reported, even when their path is
        // monitored.
        val tag = call.request().tag(MonitorTag::class.java) ?: return
        // A missing entry counts as 0. Any nonzero value means this tag id was already reported by
        // onError or onSuccess. The id is marked before logging, so a second callback for the same
        // tag is skipped.
        if ((monitorUploadedId[tag.id] ?: 0) != 0) return
        monitorUploadedId[tag.id] = 1
        // Arguments alternate key and value after the event name. A null exception message is
        // logged as the text "null" because of toString().
        AnalyticsTracker.logNlogUseFb(
            "NET_MONITOR_ERROR",
            "monitorResult",
            monitorResult.toJson(),
            "errMsg",
            ioe.message.toString(),
            "monitorTagId", tag.id,
            "useDedicated", if (tag.useDedicated) "1" else "0",
            "exceptionType", type,
        )
    }

    override fun onSuccess(call: Call, monitorResult: MonitorResult) {
        val url = call.request().url.encodedPath
        //不在监控列表内 不处理
        if (!monitorUrlList.contains(url)) return
        // Samples successful calls: nextInt(1..100) is uniform over 1 to 100 inclusive. With
        // clientCostReportRate 30, draws 1 to 30 report, about 30 percent. With no config the rate
        // is 1, about 1 percent. A rate of 0 or less never reports, and 100 or more always
        // reports.
        val isReport =
            Random.nextInt(1..100) <= (AppPreferences.initConfig?.clientCostReportRate
                ?: 1)
        if (!isReport) return
        // Sampling happens before the tag check and the dedupe mark. A success that is not sampled
        // leaves the id unmarked, so a later error on the same tag can still be reported.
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
