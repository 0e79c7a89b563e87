package com.quadalio.aihomework.ui.chat.independent

import androidx.lifecycle.ViewModelProvider
import app.core.ServiceLocator
import chat.PhotoChatBaseFragment
import chat.TextChatViewModel
import chat.WritingItem

/**
 * The text chat ("Chat AI"): a chat of its own, apart from the Chat tab, whose stored messages load
 * when it opens and whose questions are typed in the input bar.
 */
class TextChatFragment : PhotoChatBaseFragment<WritingItem>() {

    override val logTag: String = "TextChatFragment"

    override val chatViewModel: TextChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[TextChatViewModel::class.java]
    }

    override fun getViewModel(): TextChatViewModel = chatViewModel
}
