/*
 * Groups three ad placement settings, each defaulting to a freshly built instance.
 */
package com.quadalio.aihomework.data.network.model

data class AdPlacementShowConfig(
    val chatBanner: ChatBanner = ChatBanner(),
    val homeAlter: HomeAlter = HomeAlter(),
    val homeAlterHot: HomeAlterHot = HomeAlterHot()
)
