/*
 * Runs one deferred task chosen by caseId, after casting the three captured values to the types
 * that case expects. Case 12 answers a JS callback with a JSON result, 13 turns a send response
 * and messenger event into a send state, 14 handles a reward ad that is still not ready, and 25
 * forwards an event to a listener.
 */
package app.dispatch

import android.content.Context
import android.widget.TextView
import app.camera2.PhotoProcessor
import app.chat.WholePageChatViewModel
import app.chat.LogUtil2
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.ui.ad.AdsManager
import toast.ToastUtil
import com.quadalio.aihomework.views.dialog.RewardVideoDialog
import org.json.JSONObject

// Runs one of several deferred actions, selected by caseId, on up to three captured values.
class ActionRunnable(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Runnable {
    /**
     * Any other caseId does nothing. Each cast is unchecked, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun run() {
        when (caseId) {
            12 -> {
                val returnCallback = first as JsCallback
                val type = second as String?
                val data = third as String
                val result = JSONObject()
                result.put("errNo", 0)
                // org.json drops the key when the value is null, so a null type leaves "type" out
                // of the result.
                result.put("type", type)
                result.put("data", data)
                returnCallback.call(result)
            }
            13 -> {
                val rsp = first as CallSendMessageRsp
                val viewModel = second as WholePageChatViewModel
                val event = third as MessengerEvent?
                if (rsp == CallSendMessageRsp.Offline) {
                    // Offline is tested before the general failure branch, so it gets -2 rather
                    // than 1.
                    viewModel.updateSendState(-2)
                } else if (rsp != CallSendMessageRsp.Success) {
                    viewModel.updateSendState(1)
                } else if (event is MessengerEvent.OnSendFinished) {
                    // On success the event decides the state: a finished send gives 2, and an
                    // exception on one's own message (isMine == 1) gives 1. A null or other event
                    // leaves the state unchanged.
                    viewModel.updateSendState(2)
                } else if (event is MessengerEvent.OnMessageException && event.message.isMine == 1) {
                    viewModel.updateSendState(1)
                }
            }
            14 -> {
                val dialog = first as RewardVideoDialog
                val context = second as Context
                val watchAd = third as TextView
                val ready = AdsManager.isRewardReady()
                LogUtil2.log("postDelayed ready2=", ready, "RewardVideoDialog")
                // The toast and button reset happen only when the ad is still not ready and a
                // watch is pending.
                if (!ready && dialog.pendingWatch) {
                    // R.string.app_rewardVideo_toast1
                    val string = context.getString(2131952252)
                    ToastUtil.showToast(string)
                    RewardVideoDialog.updateWatchAd(dialog, watchAd, true)
                }
                // This is cleared on every path, so each pending watch is handled once.
                dialog.pendingWatch = false
            }
            25 -> {
                val processor = first as PhotoProcessor
                val name = second as String?
                val args = third as Array<String>?
                val listener = processor.owner.listener
                // If there is no listener, the event is dropped.
                if (listener != null) {
                    listener.onEvent(name, args)
                }
            }
        }
    }
}
