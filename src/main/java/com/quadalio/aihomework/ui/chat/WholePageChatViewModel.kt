/*
 * Runs a full-page chat screen. Once the front-end page reports it is ready, it loads up to 50
 * stored messages and tries to send the local image. After a 500 ms pause it hides the fishbone
 * view, both through fishboneVisible and through a bridge event. The image is sent at most once,
 * and only when the view was shown, the page is initiated, the file exists and the chat is empty.
 */
package com.quadalio.aihomework.ui.chat

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import com.tencent.mars.xlog.Log
import jsbridge.FishboneEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WholePageChatViewModel: BaseChatViewModel() {
    var hadShowView = false
    /**
     * Set before the async emptiness check, so later calls never retry, even when the check finds
     * messages and sends nothing.
     */
    private var hadSendNormalImg = false
    private val tagName = "WholePageChatViewModel"
    override val tag: String
        get() = tagName
    private val pageName = "fullPage"
    override val pages: String
        get() = pageName

    var localImagePath = ""

    val fishboneVisible = MutableLiveData(true)
    val inputEnabled = ObservableBoolean(false)

    override fun onFEPageInitiated() {
        super.onFEPageInitiated()
        viewModelScope.launch {
            // 先载入已有消息并发送图片，再隐藏鱼骨图
            val msgs = messageManager().fetchMessageList(50)
            if (msgs.isNotEmpty()) {
                messageManager().addMessages(msgs)
            }
            Log.e(tag, "onInitMessageManagerFinished, before sendNormalImg")
            sendNormalImg()
            // sendNormalImg returns right after launching its own coroutine, so this delay does
            // not wait for the image send to finish.
            delay(500)
            withContext(Dispatchers.Main) {
                fishboneVisible.value = false
                sendEvent(FishboneEvent("handleShowFishbone", JSONObject().apply {
                    put("show", 0)
                }))
            }
        }
    }
    
    fun sendNormalImg() {
        if (!File(localImagePath).exists()) {
            return
        }
        Log.e(tag, "sendNormalImg, hadShowView ${hadShowView}, fePageInitiated: ${fePageInitiated()}, hadSendNormalImg: ${hadSendNormalImg}")
        // Callers may invoke this repeatedly; the first call that finds every condition true
        // performs the send.
        if (!hadShowView || !fePageInitiated() || hadSendNormalImg) return
        hadSendNormalImg = true
        viewModelScope.launch {
            val messages = messageManager().fetchMessageList(1)
            // The image is sent only into an empty conversation, so a chat with history does not
            // get it again.
            if (messages.isEmpty()) {
                sendLocalImage(localImagePath, null)
            }
        }
    }

    fun sendLocalImage(imgLocalUrl: String, rectangle: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle?) {
        sendImage(imgLocalUrl, "", 210, rectangle)
    }

    fun sendText(text: String, shouldCleanInput: (sent: Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            messageManager().sendInputTextMessage(text) {
                if (it is MessengerEvent.CheckSendableResEvent) {
                    // Any other event is ignored, so the callback may never run.
                    shouldCleanInput(it.checkRes == CallSendMessageRsp.Success)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        inputEnabled.set(!hidden)
    }

    companion object {

    }
}
