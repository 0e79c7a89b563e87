package com.quadalio.aihomework.ui.chat.independent

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.core.ServiceLocator
import app.screenshot.FunctionAdapter as RequirementLambda
import chat.ClearInputAndReorder
import chat.PhotoChatBaseFragment
import chat.WritingChatViewModel
import chat.WritingItem
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ViewStubWritingRequirementBinding

/**
 * The writing chat ("AI Writing"): it greets with what it writes, and the writing request typed in
 * the input bar is asked and its text streams into the page. A template picked opens the requirement
 * bar over the input, whose options go out with the request.
 */
class WritingChatFragment : PhotoChatBaseFragment<WritingItem>() {

    override val logTag: String = "WritingChatFragment"

    override val chatViewModel: WritingChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[WritingChatViewModel::class.java]
    }

    override fun getViewModel(): WritingChatViewModel = chatViewModel

    /** The requirement bar over the input, once its stub has inflated. */
    var requirementBinding: ViewStubWritingRequirementBinding? = null

    var isKeyboardShown = false

    /** The keyboard's height when it last showed. */
    var keyboardHeight = 0

    override fun onKeyboardHeight(height: Int) {
        isKeyboardShown = height > 0
        if (height > 0) keyboardHeight = height
    }

    /** Moves the input bar (and the bar over it) up by -[y], above the keyboard. */
    fun translateInputBy(y: Float) {
        binding.photoChatSendInput.root.translationY = y
    }

    /**
     * With a template picked, the text typed goes out as its writing request (with the options picked), and the
     * input empties; with none, as the chat's own question.
     */
    override fun onSendClick() {
        val input = binding.photoChatSendInput.sendMessageInput
        val text = input.text.toString().trim()
        val requirement = chatViewModel.requirementOf(text) ?: return super.onSendClick()
        sendText(text) {
            if (isAdded) {
                RequirementLambda(8, this, requirement).invoke(it)
                ClearInputAndReorder(input, chatViewModel.selectedItem, this).invoke()
            }
        }
        chatViewModel.sendAnalytics("IRJ_011")
    }

    /** Shuts the requirement bar: the input bar takes back its place, hint and colour. */
    fun closeRequirement() {
        requirementBinding?.root?.visibility = View.GONE
        binding.photoChatSendInput.sendMessageInput.hint = " ${getHintProvider().resolveText(resources)}"
        binding.photoChatSendInput.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.chat_input_background_color))
        translateInputBy(0f)
    }

    /** The writing request went and its input was emptied: the template picked is let go and the input bar shows it is empty. */
    fun onInputCleared() {
        chatViewModel.clearSelection()
        closeRequirement()
        refreshInputMode()
    }
}
