package com.quadalio.aihomework.views

import app.chat.BaseChatViewModel
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope

// Stores the chosen praise state for the menu's message.
fun praiseMessage(
    ref: IntRef,
    menu: ChatMessageMenu,
    viewModel: BaseChatViewModel
): suspend CoroutineScope.() -> Unit = {
    viewModel.messageManager.updateMessagePraise(menu.message.localId, ref.element)
}
