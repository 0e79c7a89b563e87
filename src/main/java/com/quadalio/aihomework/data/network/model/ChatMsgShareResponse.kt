/*
 * Immutable share result: an id, the share text and a violation flag.
 */
package com.quadalio.aihomework.data.network.model

data class ChatMsgShareResponse(
	val sharedId: String,
	val shareText: String,
	val isViolation: Boolean
)
