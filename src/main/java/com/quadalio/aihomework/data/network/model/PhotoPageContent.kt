/*
 * Network model pairing a message URL with a jump type and target URL.
 */
package com.quadalio.aihomework.data.network.model

data class PhotoPageContent(
    val i18nMsgUrl: String,
    val jumpType: Int,
    val jumpUrl: String
)
