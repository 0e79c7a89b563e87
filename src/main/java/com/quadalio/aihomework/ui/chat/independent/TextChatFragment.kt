package com.quadalio.aihomework.ui.chat.independent

import androidx.lifecycle.ViewModelProvider
import android.view.View
import app.launch.AppPreferences
import app.camera5.ViewStubInflater
import com.quadalio.aihomework.R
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

    /** The AI wand bubble until it is read, and the title bar's close, which shuts the input panel and leaves the chat. */
    override fun initInputLayout() {
        super.initInputLayout()
        binding.ivWandBubble.visibility = if (AppPreferences.hasReadBubbleAi) View.GONE else View.VISIBLE
        binding.vsTitleBarRight.apply {
            setOnInflateListener(ViewStubInflater(this@TextChatFragment, 2))
            layoutResource = R.layout.view_stub_text_chat_title_bar_right
            inflate()
        }
    }
}
