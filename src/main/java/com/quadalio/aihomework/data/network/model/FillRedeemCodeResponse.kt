/*
 * Carries three nullable message parts and a non-null integer jump target.
 */
package com.quadalio.aihomework.data.network.model

data class FillRedeemCodeResponse(
    val msgStart: String?,
    val msgMiddle: String?,
    val msgEnd: String?,
    val jumpTo: Int,
)
