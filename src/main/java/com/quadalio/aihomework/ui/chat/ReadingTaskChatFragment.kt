package com.quadalio.aihomework.ui.chat

import androidx.lifecycle.ViewModelProvider
import app.chat.BaseChatViewModel
import app.chat.MultiImageSummaryTask
import app.chat.MultiImagesSummaryChatBaseFragment
import app.chat.MultiplePageChatViewModel
import app.chat.ReadingTaskChatViewModel
import app.core.ServiceLocator
import app.fragment.BaseViewModel

/**
 * The reading task, which the camera's reading-task panel opens on the pages taken: the pages' summary, then a guide
 * card to the reading tab. Its camera asks a picture as the request -2007.
 */
class ReadingTaskChatFragment : MultiImagesSummaryChatBaseFragment() {
    override val viewModel: MultiImageSummaryTask by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[ReadingTaskChatViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel = viewModel
    override fun getChatSession(): BaseChatViewModel = viewModel
    override fun getChatPageFrom(): String = viewModel.getChatPageFrom()
    override fun getTitleResId() = -2007
}

/** The multiple-page summary; its camera asks a picture as the request -2009. */
class MultiplePageChatFragment : MultiImagesSummaryChatBaseFragment() {
    override val viewModel: MultiImageSummaryTask by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[MultiplePageChatViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel = viewModel
    override fun getChatSession(): BaseChatViewModel = viewModel
    override fun getChatPageFrom(): String = viewModel.getChatPageFrom()
    override fun getTitleResId() = -2009
}
