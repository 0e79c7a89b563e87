/*
 * Request pairing a message id with a praise value held as an Int.
 */
package com.quadalio.aihomework.data.network.model

data class ChatPraiseReq(
	val msgId: String,
	val isPraise: Int
)
