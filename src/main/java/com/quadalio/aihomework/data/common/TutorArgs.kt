package com.quadalio.aihomework.data.common

import java.io.Serializable

/**
 * The "videoArgs" argument of the tutor video screen: the answer it explains (the reply and the
 * question it answers), the question's kind and solution type, its text and the page it came from.
 */
data class TutorArgs(
    val askMsgId: String = "",
    val replyMsgId: String = "",
    val category: Int = 0,
    val solutionType: Int = 0,
    val questionText: String = "",
    val chatPageFrom: String = "",
    val showSubscribeGuide: Int = 0,
) : Serializable
