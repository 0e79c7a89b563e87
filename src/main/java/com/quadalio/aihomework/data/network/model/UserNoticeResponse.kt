package com.quadalio.aihomework.data.network.model

/**
 * Unread notices of the user, by kind. feedback is null when there is nothing to show.
 */
data class UserNoticeResponse(
    val feedback: Notice? = null,
) {
    data class Notice(
        val unreadNum: Int = 0,
    )
}
