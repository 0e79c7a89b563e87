package com.quadalio.aihomework.ui.chat.independent

import androidx.lifecycle.ViewModelProvider
import app.core.ServiceLocator
import chat.PhotoChatBaseFragment
import chat.WritingChatViewModel
import chat.WritingItem

/**
 * The writing chat ("AI Writing"): it greets with what it writes, and the writing request typed in
 * the input bar is asked and its text streams into the page.
 */
class WritingChatFragment : PhotoChatBaseFragment<WritingItem>() {

    override val logTag: String = "WritingChatFragment"

    override val chatViewModel: WritingChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[WritingChatViewModel::class.java]
    }

    override fun getViewModel(): WritingChatViewModel = chatViewModel

    /** The writing request went and its input was emptied: the template picked is let go and the input bar shows it is empty. */
    fun onInputCleared() {
        chatViewModel.clearSelection()
        refreshInputMode()
    }
}
