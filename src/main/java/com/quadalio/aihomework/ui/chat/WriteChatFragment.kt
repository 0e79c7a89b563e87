/*
 * Shows an AI writing chat screen on top of BaseChatFragment, backed by a
 * CasualWritingChatViewModel that serves as both the view model and the chat session. onCreate
 * opens chat "103", onViewCreated sets up the insets, the chat page and the input box, and
 * onDestroyView removes the keyboard listener and releases the "103" message manager. Typed text
 * switches the send icon, and the send button passes trimmed text to the message manager on IO.
 * The keyboardShown flag is kept current by the keyboard listener and decides whether a web touch
 * or a blocked send hides the keyboard.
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
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import app.fragment.BaseViewModel
import com.baidu.homework.common.ui.widget.JsCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.databinding.FragmentWriteChatBinding
import app.core.ServiceLocator
import insets.InsetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import sendcheck.SendChecker
import com.dradenor.nlog.statistics.Statistics
import writing.chat.CasualWritingChatViewModel

/**
 * AI writing chat page: a chat fragment with its own text input and send button.
 */
class WriteChatFragment : BaseChatFragment<FragmentWriteChatBinding>() {

    override val logTag = "WriteChatFragment"
    override fun getChatPageFrom() = "aiWriting"
    override fun getLayoutId() = R.layout.fragment_write_chat
    override fun getTopOffset() = 0

    /**
     * The provider is scoped to this fragment and built with ServiceLocator.VMFactory. NONE skips
     * locking because it is only read from fragment callbacks and UI listeners.
     */
    private val viewModelLazy: Lazy<CasualWritingChatViewModel> =
        lazy(LazyThreadSafetyMode.NONE) {
            ViewModelProvider(
                this,
                ServiceLocator.VMFactory
            ).get(
                CasualWritingChatViewModel::class.java
            )
        }
    private val viewModel: CasualWritingChatViewModel by viewModelLazy
    override fun getViewModel(): BaseViewModel = viewModel
    override fun getChatSession(): BaseChatViewModel = viewModel

    /**
     * Set only by the soft-input listener registered in initSendEdit.
     */
    private var keyboardShown = false

    override fun handleJsAction(
        action: String,
        params: JSONObject,
        returnCallback: JsCallback
    ): Boolean {
        // A touch in the web content hides an open keyboard and always counts as handled; every
        // other action returns false and is left unhandled here.
        if (action == "core_aihomework_touchstart") {
            if (keyboardShown) {
                KeyboardUtils.hideSoftInput(activity)
            }
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same id "103" is passed to destroyMessageManager in onDestroyView.
        viewModel.openChat("103", "103")
    }

    override fun onDestroyView() {
        // Unregistered before super, while the fragment still has its activity window.
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDestroyView()
        // Teardown runs on ServiceLocator.appScope, so it is not cancelled along with this view.
        ServiceLocator.appScope.launch(Dispatchers.IO) {
            viewModel.destroyMessageManager("103")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postBottomInsetCheck()
        loadChatPage()
        initSendEdit()
        updateSendIcon(false)
        Statistics.onNlogStatEvent("HF8_024")
    }

    private fun postBottomInsetCheck() {
        // Posting waits until the container is attached, when rootWindowInsets can be read.
        binding.writeChatContainer.post {
            adjustForBottomInset()
        }
    }

    private fun adjustForBottomInset() {
        val insets = activity?.window?.decorView?.rootWindowInsets
        // With no window or insets, bottom is 0 and the input keeps its layout.
        val bottom = insets?.systemWindowInsetBottom ?: 0
        if (bottom > 0) {
            InsetHelper.fitBottomInset(binding.writeChatSendEdit.root) {}
        }
    }

    private fun initSendEdit() {
        val editText = binding.writeChatSendEdit.root.findViewById<EditText>(R.id.edit_text)!!
        // Falls back to the app context, so the hint still resolves when the fragment is detached.
        val resolvedActivity = activity ?: ServiceLocator.appContext()
        editText.hint = resolvedActivity.getString(R.string.write_chat_input_hint)
        val fragment = this
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // "  " keeps the disabled icon, and "a" switches to the enabled one.
                updateSendIcon(!s.isNullOrBlank())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.writeChatSendEdit.root.findViewById<ImageView>(R.id.send_button)!!.setOnClickListener {
            val text = editText.text.toString().trim()
            if (text.isBlank()) return@setOnClickListener
            val ctx = fragment.context
            // A null context skips the check and the text is sent.
            if (ctx != null && SendChecker.isBlocked(ctx)) {
                if (keyboardShown) KeyboardUtils.hideSoftInput(activity)
                return@setOnClickListener
            }
            fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The callback runs inside the IO coroutine. The input is cleared on Main, and
                // only after a successful send check, so rejected text stays editable.
                fragment.viewModel.messageManager.sendInputTextMessage(text) { evt ->
                    if (evt is MessengerEvent.CheckSendableResEvent && evt.checkRes == CallSendMessageRsp.Success) {
                        withContext(Dispatchers.Main) {
                            editText.setText("")
                        }
                    }
                }
            }
        }

        binding.writeChatSendEdit.stopButton.setOnClickListener { stopReply() }

        activity?.let { activity ->
            KeyboardUtils.registerSoftInputChangedListener(activity) { keyboardHeight ->
                binding.writeChatSendEdit.root.setPadding(0, 0, 0, keyboardHeight)
                keyboardShown = keyboardHeight > 0
            }
        }
    }

    private fun updateSendIcon(enabled: Boolean) {
        // Only the image changes; the click handler itself ignores blank text.
        binding.writeChatSendEdit.root.findViewById<ImageView>(R.id.send_button)!!
            .setImageResource(if (enabled) R.drawable.icon_input_send_enable else R.drawable.icon_input_send_unable)
    }
}
