package com.quadalio.aihomework.ui.chat.writing

import writing.chat.WriteEssayClickListener
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import app.core.ServiceLocator
import app.fragment.BaseViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs
import com.quadalio.aihomework.databinding.FragmentWriteEssayChatBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import writing.chat.SendWritingInputTextCoroutine
import writing.chat.WriteEssayChatFragmentArgs
import writing.chat.WriteEssayOrOutlineChatViewModel

/**
 * The essay chat, which an essay page's core_createWriting opens: a new essay or outline is asked on
 * the page's requirement and streams into the chat page; requests typed below follow it up.
 */
class WriteEssayChatFragment : BaseChatFragment<FragmentWriteEssayChatBinding>() {

    override val logTag = "WriteEssayChatFragment"
    override fun getLayoutId() = R.layout.fragment_write_essay_chat
    override fun getTopOffset() = 0

    val viewModel: WriteEssayOrOutlineChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[WriteEssayOrOutlineChatViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel = viewModel
    override fun getChatSession(): BaseChatViewModel = viewModel
    override fun getChatPageFrom(): String = viewModel.getChatPageFrom()
    fun chatViewModel() = viewModel

    /** The kind of writing the page was opened on. */
    val writingType: String get() = viewModel.directionArgs?.type ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = WriteEssayChatFragmentArgs(requireArguments().getSerializable("writingArgs") as WriteEssayChatDirectionArgs).writingArgs
        viewModel.directionArgs = args
        viewModel.sceneId = "110"
        // A new essay gets a session of its own; an essay opened again reads its stored one.
        viewModel.chatSessionId = if (args.isCreateNew) viewModel.getSessionId(viewModel.sceneId) else args.localId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChatPage()
        val input = binding.writeChatSendEdit.sendMessageInput
        input.doAfterTextChanged {
            binding.writeChatSendEdit.sendButton.setImageResource(if (it.isNullOrBlank()) R.drawable.icon_input_send_unable else R.drawable.icon_input_send_enable)
        }
        binding.writeChatSendEdit.sendButton.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isBlank()) return@setOnClickListener
            viewModel.viewModelScope.launch(Dispatchers.IO) { SendWritingInputTextCoroutine(this@WriteEssayChatFragment, text, input) }
        }
        binding.writeChatSendEdit.stopButton.setOnClickListener(WriteEssayClickListener(this, 0))
    }
}
