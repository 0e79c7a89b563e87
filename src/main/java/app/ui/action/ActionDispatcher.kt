/*
 * Routes actions sent from web pages through the JS bridge to the screen or dialog that registered
 * the handler, picked by the integer kind fixed at construction. Each branch casts target to the
 * one host type for its kind, then either replies at once through returnCallback, passes the
 * action on to that host's web view, or starts a coroutine that takes the action, host, params and
 * callback. Coroutines run in the view model's scope for kind 1, on Dispatchers.IO through the
 * session manager for kinds 2, 5, 6 and the fallback, and in GlobalScope for the calculator send.
 * Target and kind must agree, or the cast throws a ClassCastException.
 */
package app.ui.action

import androidx.lifecycle.viewModelScope
import com.baidu.homework.common.ui.widget.JsBridgeHandler
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.databinding.FragmentSubscribeBinding
import com.quadalio.aihomework.ui.guide.GuideFragment
import com.quadalio.aihomework.ui.mark.MarkFragment
import com.quadalio.aihomework.ui.dranetor.DraneTorFragment
import com.quadalio.aihomework.ui.subscribe.SubscribeFragment
import com.quadalio.aihomework.views.BridgeActionContinuation
import com.quadalio.aihomework.views.CaptureResultBottomSheet
import com.quadalio.aihomework.views.OpenScreenSubscribeView
import com.quadalio.aihomework.views.PageEventCoroutine
import com.quadalio.aihomework.views.ValueConsumer
import com.quadalio.aihomework.views.dialog.CalculatorHalfDialogView
import com.quadalio.aihomework.views.dialog.CopyTextBottomSheetDialogView
import com.quadalio.aihomework.views.dialog.SubscribeDialog
import common.DislikeActionHolder
import app.core.ServiceLocator
import app.dialogs.DeepLinkQuestionDialog
import app.dialogs.JsonEmitter
import app.dialogs.SubscribeActionHandler
import app.debug.MarkDialogLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.chat.LogUtil2
import app.mark.JsBridgeLambda
import navigation.NavDirectionsFactory
import app.dranetor.DraneTorEventCoroutine
import org.json.JSONObject
import app.tutor.BaseTutorFragment
import app.launch2.MainViewModel

/**
 * One class serves every host, so target is untyped and kind decides how it is cast.
 */
class ActionDispatcher(val target: Any?, val kind: Int) : JsBridgeHandler {

    override fun handle(action: String?, params: JSONObject?, returnCallback: JsCallback?) {
        // kind selects which host registered this web bridge listener
        when (kind) {
            0 -> {
                val fragment = target as GuideFragment
                // Stays null unless a close action is handled here, and null means the guide web
                // view gets the action instead.
                var object1: JSONObject? = null
                if (action == "core_close" || action == "core_aihomework_subscribe_close") {
                    fragment.navigate(NavDirectionsFactory.create())
                    if (action == "core_aihomework_subscribe_close") {
                        // params must be non-null for this action. optInt yields 0 for a missing
                        // key, so {"unsubscribeRetentionDialog":1} sets the flag to true and an
                        // absent key sets it to false.
                        MainViewModel.pendingFlag.update(params!!.optInt("unsubscribeRetentionDialog") == 1)
                    }
                    // An empty object acknowledges both close actions once navigation has been
                    // requested.
                    object1 = JSONObject()
                }
                if (object1 != null) {
                    // When a close action was handled, returnCallback must be non-null because it
                    // is dereferenced with !!.
                    returnCallback!!.call(object1)
                } else {
                    fragment.binding?.webView?.handleAction(action, params, returnCallback)
                }
            }
            1 -> {
                val fragment = target as MarkFragment
                LogUtil2.info("MarkFragment", "addActionListener, action " + action + ", params " + params)
                // Launching in viewModelScope ties the work to the view model, so it is cancelled
                // when the view model is cleared.
                val value = fragment.viewModel
                val onSupport = MarkDialogLambda(fragment, action, params, returnCallback, 1)
                // The suspend block instances are handed to launch as they are
                value.viewModelScope.launch(
                    block = JsBridgeLambda(action, value, params, returnCallback, onSupport, null) as suspend CoroutineScope.() -> Unit
                )
            }
            2 -> {
                val fragment = target as DraneTorFragment
                LogUtil2.info("PlusFragment", "handleWebViewAction action=" + action + ", params=" + params)
                // The handler returns at once, and the coroutine does the work on Dispatchers.IO
                // and owns the callback from here on.
                ServiceLocator.getSessionManager().launch(
                    Dispatchers.IO,
                    block = DraneTorEventCoroutine(action, fragment, params, returnCallback, null) as suspend CoroutineScope.() -> Unit
                )
            }
            3 -> {
                val fragment = target as SubscribeFragment
                LogUtil2.info("SubscribeFragment", "addActionListener, action " + action + ", params " + params)
                // The thread name is logged to show which thread delivered the bridge call.
                val name = Thread.currentThread().name
                LogUtil2.info("SubscribeFragment", "handleWebViewAction action=" + action + ", params=" + params + ",thread :" + name)
                var jsonData: JSONObject? = null
                if (action == "core_aihomework_subscribe_close") {
                    // Both native actions go through the same handler. A null result sends the
                    // action on to the subscribe web view.
                    jsonData = fragment.handleNativeAction(params)
                } else if (action == "core_openLoginPage") {
                    jsonData = fragment.handleNativeAction(params)
                }
                if (jsonData != null) {
                    returnCallback!!.call(jsonData)
                } else {
                    (fragment.getBinding() as FragmentSubscribeBinding).subscribeWebView.handleAction(action, params, returnCallback)
                }
            }
            4 -> {
                val baseTutorFragment = target as BaseTutorFragment
                // The tutor fragment handles every action and reply itself.
                baseTutorFragment.handleJsCall(action, params, returnCallback)
            }
            5 -> {
                val captureResultBottomSheet = target as CaptureResultBottomSheet
                LogUtil2.info("CaptureResultBottomSheet", "addActionListener, action " + action + ", params " + params + ",viewModel")
                // This value is read on the calling thread before the launch and passed into the
                // coroutine with the other arguments.
                val current = ValueConsumer.booleanAction
                ServiceLocator.getSessionManager().launch(
                    Dispatchers.IO,
                    block = BridgeActionContinuation(action, captureResultBottomSheet, params, returnCallback, current, null) as suspend CoroutineScope.() -> Unit
                )
            }
            6 -> {
                val view = target as OpenScreenSubscribeView
                LogUtil2.info("OpenScreenSubscribeView", "handleWebViewAction action=" + action + ", params=" + params)
                ServiceLocator.getSessionManager().launch(
                    Dispatchers.IO,
                    block = PageEventCoroutine(action, view, returnCallback, params, null) as suspend CoroutineScope.() -> Unit
                )
            }
            7 -> {
                val view = target as CalculatorHalfDialogView
                LogUtil2.info(view.logTag, "handleFEAction# action:$action, params:$params")
                // Only these two actions are acted on. Any other action is logged and gets no
                // reply.
                if (action == "core_sendCalculatorMessage") {
                    // GlobalScope is not bound to the dialog, so the send keeps running after the
                    // view goes away.
                    GlobalScope.launch(
                        block = JsonEmitter(params, null) as suspend CoroutineScope.() -> Unit
                    )
                } else if (action == "core_closeCalculatorModal") {
                    // In this branch the callback is passed to DislikeActionHolder and is not
                    // called here.
                    DislikeActionHolder.close(returnCallback)
                }
            }
            8 -> {
                val view = target as CopyTextBottomSheetDialogView
                // Only this action is answered. Every other action gets no reply.
                if (action == "core_get_message_data") {
                    // The list is turned into a JSON string, so messages reaches the page as a
                    // string value, not a nested array.
                    val messages = ServiceLocator.getGson().toJson(view.messageList)
                    LogUtil2.info(view.logTag, "handleFEAction# action:" + action + ", put to FE data:" + messages)
                    val jsonData2 = JSONObject()
                    jsonData2.put("messages", messages)
                    returnCallback!!.call(jsonData2)
                }
            }
            9 -> {
                val dialog = target as DeepLinkQuestionDialog
                LogUtil2.info("DeepLinkQuestionDialog", "addActionListener, action " + action + ", params " + params + ",viewModel")
                if (action == "core_getSeoQuestionInfo") {
                    val obj = JSONObject()
                    // Each missing field becomes an empty string, so the page always receives all
                    // three keys, even when deepLinkDetails is null.
                    obj.put("imageURL", dialog.deepLinkDetails?.question?.imageURL ?: "")
                    obj.put("thumbImageUrl", dialog.deepLinkDetails?.question?.thumbImageUrl ?: "")
                    obj.put("content", dialog.deepLinkDetails?.question?.content ?: "")
                    val jsonData3 = JSONObject()
                    jsonData3.put("data", obj)
                    System.out.println("--> action callback : $jsonData3")
                    // A null callback skips the reply without failing.
                    returnCallback?.call(jsonData3)
                } else {
                    val instance = dialog.webView
                    // Without a web view the action is dropped and gets no reply.
                    if (instance != null) {
                        instance.handleAction(action, params, returnCallback)
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 9 lands here, so target must then be a
                // SubscribeDialogView.
                val subscribeDialogView = target as SubscribeDialog.SubscribeDialogView
                LogUtil2.info("SubscribeDialog", "handleWebViewAction action=" + action + ", params=" + params)
                ServiceLocator.getSessionManager().launch(
                    Dispatchers.IO,
                    block = SubscribeActionHandler(action, subscribeDialogView, params, returnCallback, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
