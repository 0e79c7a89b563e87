package com.quadalio.aihomework.ui.chat.independent

import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import chat.ChatSendStateLauncher
import chat.ChatUiStateLauncher
import chat.ResetChatAction
import chat.ResultKeyCollector
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.databinding.ViewStubSingleQuestionPictureBinding
import com.quadalio.aihomework.databinding.ViewStubSingleQuestionRequirementBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.camera5.ViewStubInflater
import com.quadalio.aihomework.R
import app.core.ServiceLocator
import chat.PhotoChatBaseFragment
import chat.SingleQuestionViewModel
import chat.WritingItem

/**
 * The single question chat: the photo the camera cropped is asked as the session's first question,
 * its answer streams into the chat page, and the user asks on about it in the input bar.
 */
class SingleQuestionChatFragment : PhotoChatBaseFragment<WritingItem>() {

    override val logTag: String = "SingleQuestionChatFragment"

    override val chatViewModel: SingleQuestionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[SingleQuestionViewModel::class.java]
    }

    override fun getViewModel(): SingleQuestionViewModel = chatViewModel

    /** The single question chat shows the chat native ad (SingleQuestionChatNativeAdManager's). */
    override fun shouldLoadAd(): Boolean = true

    /** The requirement bar over the input (taking or picking a picture to add), once its stub has inflated. */
    var requirementBinding: ViewStubSingleQuestionRequirementBinding? = null

    /** The bar of the pictures added to the question, once its stub has inflated. */
    var pictureBinding: ViewStubSingleQuestionPictureBinding? = null

    var isKeyboardShown = false

    /** The keyboard's height when it last showed. */
    var keyboardHeight = 0

    override fun onKeyboardHeight(height: Int) {
        isKeyboardShown = height > 0
        if (height > 0) keyboardHeight = height
    }

    /**
     * The title bar's close, which shuts the input panel and leaves the chat; and the bars the view model asks for (its
     * picture and requirement bars, its added pictures' count) and the pictures another page hands back.
     */
    override fun initInputLayout() {
        super.initInputLayout()
        binding.vsTitleBarRight.apply {
            setOnInflateListener(ViewStubInflater(this@SingleQuestionChatFragment, 1))
            layoutResource = R.layout.view_stub_single_question_title_bar_right
            inflate()
        }
        viewLifecycleOwner.lifecycleScope.launch { ChatUiStateLauncher(this@SingleQuestionChatFragment).launch() }
        viewLifecycleOwner.lifecycleScope.launch { ChatSendStateLauncher(this@SingleQuestionChatFragment).launch() }
        viewLifecycleOwner.lifecycleScope.launch { ResultKeyCollector(this@SingleQuestionChatFragment).collect() }
    }

    /** Moves the input bar (and the bars over it) up by -[y], above the keyboard. */
    fun translateInput(y: Float) {
        binding.photoChatSendInput.root.translationY = y
    }

    /** Shuts the requirement bar: the input bar takes back its place, hint and colour. */
    fun closeRequirement() {
        requirementBinding?.root?.visibility = View.GONE
        if (chatViewModel.additionalInfoItems.isEmpty()) binding.photoChatSendInput.frameLlTop.visibility = View.GONE
        binding.photoChatSendInput.sendMessageInput.hint = " ${getHintProvider().resolveText(resources)}"
        binding.photoChatSendInput.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.chat_input_background_color))
        translateInput(0f)
    }

    /** The bar of added pictures shows while there are some. */
    fun refreshList() {
        pictureBinding?.root?.visibility = if (chatViewModel.additionalInfoItems.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A question with added pictures was checked: once it may be sent, the input and the pictures are cleared. */
    suspend fun onCheckSendableEvent(event: MessengerEvent, input: EditText) {
        val check = event as? MessengerEvent.CheckSendableResEvent ?: return
        if (check.checkRes == CallSendMessageRsp.Success) withContext(Dispatchers.Main) {
            ResetChatAction(input, this@SingleQuestionChatFragment, null).invokeSuspend(Unit)
        }
    }
}
