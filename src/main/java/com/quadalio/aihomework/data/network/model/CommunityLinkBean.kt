/*
 * Holds a redirect link and app, each an empty string when not passed to the constructor.
 */
package com.quadalio.aihomework.data.network.model

data class CommunityLinkBean(
    val redirectLink: String = "",
    val redirectApp: String = ""
)
