/*
 * Chat screen for the summary chat type, built on BaseChatFragment and backed by
 * SummaryChatViewModel. onCreate passes the parsed navigation arguments to the view model before
 * any view exists. onViewCreated then checks insets, builds the chat view, attaches the input
 * listeners and starts with a disabled send icon. Sending depends on the status of the view
 * model's summary card and runs on the IO dispatcher; the input is cleared on the main thread once
 * the send check succeeds. onDestroyView removes the keyboard listener that initListeners
 * registers.
 */
package com.quadalio.aihomework.ui.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import toast.ToastUtil as ToastHelper
import bk.ViewInsetsHelper
import com.baidu.homework.common.ui.widget.HybridWebView
import com.blankj.utilcode.util.KeyboardUtils
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.databinding.FragmentSummaryChatBinding
import app.core.ServiceLocator
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import com.quadalio.aihomework.views.dialog.SummaryBackDialog
import com.dradenor.nlog.statistics.Statistics
import di.ActivityStateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import qi.ChatSettings
import wh.CaptureConfig

/**
 * 文章大意
 */
class SummaryChatFragment : BaseChatFragment<FragmentSummaryChatBinding>() {

    companion object {}

    /**
     * LazyThreadSafetyMode.NONE assumes access only from the main thread. The provider is scoped
     * to this fragment, so the same instance survives configuration changes.
     */
    override val viewModel: SummaryChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory).get(SummaryChatViewModel::class.java)
    }

    override val pageTag: String
        get() = SummaryChatFragment::class.java.simpleName

    override val layoutId: Int
        get() = R.layout.fragment_summary_chat

    override val chatViewModel: BaseChatViewModel
        get() = viewModel

    override val chatPageFrom: String
        get() = "photoSummarize"

    /**
     * Read once, when the fragment is constructed.
     */
    override val chatType: Int = ChatSettings.getSummaryChatType()

    /**
     * Returns true when the action is handled here. Any other action returns false so the caller
     * can route it elsewhere.
     */
    override fun handleWebAction(action: String, params: JSONObject, returnCallback: HybridWebView.ReturnCallback): Boolean {
        when (action) {
            "core_aihomework_touchstart" -> {
                if (isKeyboardShowing()) {
                    KeyboardUtils.hideSoftInput(hostActivity())
                }
            }
            else -> return false
        }
        return true
    }

    fun postInsetsCheck() {
        // Posting defers the check until the container has been attached. Before that,
        // rootWindowInsets can be null.
        mBinding.summaryContainer.post {
            val systemWindowInsetBottom =
                    hostActivity()?.window?.decorView?.rootWindowInsets?.systemWindowInsetBottom
            // Keyboard-height observation is started only when the window reports a positive
            // bottom inset. Its callback body is empty.
            if (systemWindowInsetBottom != null && systemWindowInsetBottom > 0) {
                ViewInsetsHelper.observeKeyboardHeight(mBinding.summarySendEdit.root) {

                }
            }
        }
    }

    /**
     * Every branch returns true, so the back press is always consumed here.
     */
    override fun onBackPressed(): Boolean {
        Statistics.onNlogStatEvent("HK7_003",
                "chatPageFrom", chatPageFrom)
        // The flag is set before the dialog is shown. The next back press therefore skips the
        // dialog and goes straight to navigateBack. With no host activity, it returns without
        // setting the flag.
        if (!CaptureConfig.isSACValidate()) {
            val ctx = hostActivity() ?: return true
            CaptureConfig.setSACValidate(true)
            QuestionAiBaseDialog(ctx).apply {
                SummaryBackDialog(viewModel, chatPageFrom).build(this)
                show()
            }
        } else {
            viewModel.navigateBack(2131231369, false)
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were supplied. parseBundle throws if the key is
        // missing or the value is null.
        viewModel.initWithArgs(SummaryChatFragmentArgs.parseBundle(requireArguments()))
    }

    override fun onDestroyView() {
        // This unregisters the listener that initListeners registers. It runs before super so that
        // the window is still reachable.
        hostActivity()?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDestroyView()
        viewModel.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: listeners and the initial icon state are applied after the chat view is
        // initialised.
        postInsetsCheck()
        initChatView()
        initListeners()
        setSendIcon(false)
    }

    fun initListeners() {
        mBinding.summarySendEdit.root.findViewById<EditText>(R.id.sendMessageInput)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // A null or blank text gives the disabled icon.
                        setSendIcon(s?.let { !it.isBlank() } ?: false)
                    }
                })
        mBinding.summarySendEdit.root.findViewById<ImageView>(R.id.sendButton).run {
            setOnClickListener {
                val fragmentContext = this@SummaryChatFragment.context
                // When sending is blocked, the only action is to hide the keyboard. A null context
                // falls through to the normal send path.
                if (fragmentContext != null && ActivityStateHelper.shouldBlockSend(fragmentContext)) {
                    if (isKeyboardShowing()) {
                        KeyboardUtils.hideSoftInput(hostActivity())
                    }
                } else {
                    val text = (mBinding.summarySendEdit.sendMessageInput as EditText).text.toString().trim()
                    if (!text.isBlank()) {
                        //是否非发送状态
                        val cardContent = viewModel.summaryMessage?.content
                
                        // The message counts as not sendable while the card status is 0 or 1. It
                        // also counts as not sendable when the content is not a SummaryDetailCard,
                        // which includes a null summaryMessage.
                        val isUnSendable = when (cardContent) {
                            is MessageContent.SummaryDetailCard -> {
                                cardContent.summaryStatus == 0 || cardContent.summaryStatus == 1
                            }
                            else -> true
                        }
                        if (!isUnSendable) {
                            val cardStatus = (cardContent as? MessageContent.SummaryDetailCard)?.summaryStatus ?: 4
                            // Statuses 3, 4 and 5 show content_empty_tip instead of sending. For
                            // example, status 2 passes both checks and is sent.
                            val badCardStatus = cardStatus == 3
                                    || cardStatus == 4
                                    || cardStatus == 5
                            if (badCardStatus) {
                                ToastHelper.showToast(R.string.content_empty_tip)
                            } else {
                                // The coroutine belongs to viewModelScope rather than the view
                                // lifecycle. The event callback switches to Main before touching
                                // the binding.
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    val sendRes = viewModel.messageManager.sendSummaryText(text) {
                                        if (it is MessengerEvent.CheckSendableResEvent && it.checkRes == CallSendMessageRsp.Success) {
                                            withContext(Dispatchers.Main) {
                                                mBinding.summarySendEdit.sendMessageInput.setText("")
                                            }
                                        }
                                    }
                                    // Any result other than Success is reported as "1".
                                    val sendStatus = if (sendRes == CallSendMessageRsp.Success) "0" else "1"
                                    Statistics.onNlogStatEvent("GUB_019", "sendStatus", sendStatus, "chatPageFrom", chatPageFrom)
                                }
                            }
                        } else {
                            ToastHelper.showToast(R.string.need_until_finishing)
                        }
                    }
                }
            }
        }
        mBinding.summarySendEdit.stopButton.run {
            setOnClickListener { stopGenerating() }
        }
        val activity = hostActivity()
        if (activity != null) {
            // The callback receives the keyboard height. The send bar is padded by that height.
            // The input allows up to 5 lines while the keyboard is open and becomes single-line
            // when it closes. The cursor position is saved before the mode change and restored
            // afterwards.
            KeyboardUtils.registerSoftInputChangedListener(activity) {
                mBinding.summarySendEdit.apply {
                    root.setPadding(0, 0, 0, it)
                    val editText = sendMessageInput
                    val selectionStart = editText.selectionEnd
                    sendMessageInput.setSingleLine(it <= 0)
                    sendMessageInput.setMaxLines(if (it > 0) 5 else 1)
                    sendMessageInput.setSelection(selectionStart)
                }
            }
        }
    }

    /**
     * Only the image changes; the button stays clickable. The checks in the click handler decide
     * whether anything is sent.
     */
    fun setSendIcon(canSend: Boolean) {
        mBinding.summarySendEdit.root.findViewById<ImageView>(R.id.sendButton).run {
            setImageResource(if (canSend) R.drawable.ic_tikm_send_msg_small else R.drawable.ic_tikm_send_msg_disable_small)
        }
    }

    fun updateSendStopButtons(canSend: Boolean) {
        // Exactly one of the send and stop buttons is visible at a time. INVISIBLE keeps the
        // hidden button's layout space.
        mBinding.summarySendEdit.sendButton.visibility = if (canSend) View.VISIBLE else View.INVISIBLE
        mBinding.summarySendEdit.stopButton.visibility = if (canSend) View.INVISIBLE else View.VISIBLE
    }
}
