package com.quadalio.aihomework.data.network.model

data class GetInlandServiceTokenRes(
    val inlandServiceToken: String = "",
)
