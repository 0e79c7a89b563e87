package com.quadalio.aihomework.ui.chat.independent

import androidx.lifecycle.ViewModelProvider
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

    /** The title bar's close, which shuts the input panel and leaves the chat. */
    override fun initInputLayout() {
        super.initInputLayout()
        binding.vsTitleBarRight.apply {
            setOnInflateListener(ViewStubInflater(this@SingleQuestionChatFragment, 1))
            layoutResource = R.layout.view_stub_single_question_title_bar_right
            inflate()
        }
    }
}
