package com.quadalio.aihomework.ui.chat.independent

import androidx.lifecycle.ViewModelProvider
import app.core.ServiceLocator
import chat.PhotoChatBaseFragment
import chat.TranslateChatViewModel
import chat.WritingItem

/**
 * The translate chat: the text read from a photo is sent to be translated when it opens, and the
 * user asks on in the input bar.
 */
class TranslateChatFragment : PhotoChatBaseFragment<WritingItem>() {

    override val logTag: String = "TranslateChatFragment"

    override val chatViewModel: TranslateChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[TranslateChatViewModel::class.java]
    }

    override fun getViewModel(): TranslateChatViewModel = chatViewModel
}
