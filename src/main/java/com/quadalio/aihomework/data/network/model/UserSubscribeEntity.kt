package com.quadalio.aihomework.data.network.model

/**
 * The subscribe entry shown on the profile page: its title and the link it opens.
 */
data class UserSubscribeEntity(
    val title: String = "",
    val url: String = "",
)
