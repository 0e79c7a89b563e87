package com.quadalio.aihomework.views.dialog

import kotlinx.coroutines.flow.MutableSharedFlow

/** What the super AI retention dialog and the page's feedback action tell the chat. */
interface SuperAIRetentionInterface

/** The super AI retention events, in the order they are sent. */
object SuperAIRetentionTry {
    /** The answer's message that the page's retention offer is about, as the page last named it. */
    @JvmField
    var messageId: String = ""

    val superAITrySharedFlow = MutableSharedFlow<SuperAIRetentionInterface>()
}
