/*
 * Runs the link-summary input dialog from opening to verification. registerUriCallback hands
 * showInputDialogOnce to a dispatched PermissionOrUriAction; the dialog collects a URL,
 * startSummaryRequest checks privacy consent and verifies it on the IO dispatcher, and results are
 * applied on the main dispatcher. The dialog field blocks a second dialog, and webSummaryVisible
 * decides whether a response touches the dialog.
 */
package app.tools

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.adinit.AdLauncher
import app.command.PermissionOrUriAction
import app.core.ServiceLocator
import app.dialogs.InputDialog
import app.dialogs.InputInitData
import app.fragment.BaseViewModel
import app.home.screenshot.WholePageViewModel
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.repository.NetworkRepository
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.WebSummaryVerifyResponse
import com.quadalio.aihomework.ui.tools.ToolsTabViewModel
import com.quadalio.aihomework.utils.StuckPointUtils
import com.quadalio.aihomework.utils.hideSoftInputFromView
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Summary tools view model
 *
 * @constructor
 * @param networkSvc api services
 */
class SummaryToolsViewModel (
    networkSvc: NetworkRepository
) : BaseViewModel() {

    private val logTag = "HomeworkTabViewModel"

    /**
     * While non-null, showInputDialog returns without doing anything.
     */
    var dialog: InputDialog? = null
    /**
     * Must be true when a verify response arrives for it to reach the dialog; it is reset to false
     * once a response is applied.
     */
    var webSummaryVisible: Boolean = false

    override suspend fun prepare() {
    }

    fun registerUriCallback() {
        AdLauncher.updateSplashStrategy()
        dispatch(
            PermissionOrUriAction(
                ToolsTabViewModel.UriCallback(
                    ::showInputDialogOnce
                )
            )
        )
    }

    private fun showInputDialogOnce(functionType: Int) {
        // When isSubscribing returns true, the dialog is shown from here only through the lambda
        // passed to it; on false it opens at once with empty input.
        val result = StuckPointUtils.isSubscribing(7, {
                showInputDialog(functionCode =  functionType, inputText = "")
            }, 4)
        if (!result) {
            showInputDialog(functionCode =  functionType, inputText = "")
        }
    }

    fun showInputDialog(functionCode: Int, inputText: String) {
        if (dialog != null) return
        // summarySourceID is "1" only for non-blank prefilled input; function code 1 maps to
        // youtube and every other code to website.
        Statistics.onNlogStatEvent(
            "HKE_002",
            "summarySourceID", if (inputText.isBlank()) "0" else "1",
            "functionCode", if (functionCode == 1) "youtube" else "website"
        )
        var currentActivity = ActivityTracker.getMainActivity()
        // Without a tracked main activity, the application context supplies the strings and the
        // request context.
        if (currentActivity == null) {
            currentActivity = ServiceLocator.getAppContext()
        }
        Log.e(logTag, "showInputDialog type=$functionCode, inputText=$inputText")
        val initData = if (functionCode == 1) {
            InputInitData(
                currentActivity.getString(R.string.summaryTools_chatTitle_youtube),
                currentActivity.getString(R.string.summaryTools_popupTextbox_youtube),
                currentActivity.getString(R.string.summaryTools_popupButton),
                inputText
                )
        } else {
            InputInitData(
                currentActivity.getString(R.string.summaryTools_chatTitle_website),
                currentActivity.getString(R.string.summaryTools_popupTextbox_website),
                currentActivity.getString(R.string.summaryTools_popupButton),
                inputText
            )
        }
        // On submit the entered URL becomes the summary URL, and the prefilled inputText is passed
        // on as the source id.
        dialog = InputDialog(initData) { url ->
            startSummaryRequest(currentActivity, url, inputText, functionCode)
        }
        // The resumed activity must be a non-null FragmentActivity or the cast throws.
        dialog?.also {
            (ActivityTracker.getResumedActivity() as FragmentActivity).supportFragmentManager.also { fg ->
                it.show(fg, "")
            }
        }
        WholePageViewModel.currentPath.value = ""
    }

    fun startSummaryRequest(context: Context,
    summaryUrl: String,
    sourceId: String,
    type: Int) {
        // Consent counts only when isAgreePrivacy is exactly true; false or null shows a warning,
        // logs error ID 0 and stops before any request.
        if (AppPreferences.instance.isAgreePrivacy != true) {
            dialog?.showWarning(context.getString(R.string.summaryTools_popupError2))
            Statistics.onNlogStatEvent(
                "HKE_006", "summarySourceID", if (sourceId.isBlank()) "0" else "1",
                "functionCode", if (type == 1) "youtube" else "website",
                "summaryErrorScene", "0",
                "summaryErrorID", "0",
                "summaryURL", summaryUrl
            )
            return
        }
        // Only the failure path of webSummaryVerifyRequest re-enables input.
        dialog?.setInputEnabled(false)
        (dialog?.view)?.hideSoftInputFromView()
        viewModelScope.launch(Dispatchers.IO) {
            webSummaryVerifyRequest(type, summaryUrl, sourceId)
        }
    }

    private suspend fun webSummaryVerifyRequest(type: Int, url: String, sourceId: String) {
        Log.e(logTag, "webSummaryVerifyRequest type=$type, url=$url")
        // A null response is handled like an unsuccessful one.
        val response: Response<WebSummaryVerifyResponse>? = ServiceLocator.api.webSummaryVerify(type, url)

        // With the flag false the response is dropped and the dialog left as it is.
        if (webSummaryVisible) {
            Log.e(logTag, "webSummaryVerifyRequest response=$response")
            viewModelScope.launch(Dispatchers.Main) {
                if (response == null || !response.success) {
                    if (response?.errMsg != null) {
                        dialog?.showWarning(response.errMsg!!)
                    }
                    dialog?.setInputEnabled(true)
                    webSummaryVisible = false
                    Statistics.onNlogStatEvent(
                        "HKE_006", "summarySourceID", if (sourceId.isBlank()) "0" else "1",
                        "functionCode", if (type == 1) "youtube" else "website",
                        "summaryErrorScene", "0",
                        "summaryErrorID", "4",
                        "summaryURL", url
                    )
                } else {
                    // On success only the warning is hidden; the input stays disabled.
                    webSummaryVisible = false
                    dialog?.hideWarning()
                }
            }
        }
    }
}
