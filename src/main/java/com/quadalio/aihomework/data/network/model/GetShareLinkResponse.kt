package com.quadalio.aihomework.data.network.model

data class GetShareLinkResponse(
    val shareLink: String = "",
)
