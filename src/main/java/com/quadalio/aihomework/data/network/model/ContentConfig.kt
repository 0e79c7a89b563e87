/*
 * Holds the optional content settings from the network model for the chat bottom bar, the question
 * shortcut popup, the photo page overlay, both upper-right corners and a carousel, with each
 * setting left null when not supplied.
 */
package com.quadalio.aihomework.data.network.model

import androidx.annotation.Keep

@Keep
data class ContentConfig(
    //底bar对应的配置
    val chatBannerBackground: ChatBannerBackground? = null,
    val chatBannerContent: ChatBannerContent? = null,
    val chatBannerIcon: ChatBannerIcon? = null,
    val chatBannerButton: ChatBannerButton? = null,

    //局部弹窗对应的配置(问题预处理)
    val chatShortcutBackground: ChatShortcutBackground? = null,
    val chatShortcutContent: ChatShortcutContent? = null,
    val chatShortcutEmojiIcon: ChatShortcutEmojiIcon? = null,
    val chatShortcutIcon: ChatShortcutIcon? = null,

    //覆盖页中文字按钮对应的配置
    val photoPageButton: PhotoPageButton? = null,
    val photoPageContent: PhotoPageContent? = null,
    val photoPagePic: PhotoPagePic? = null,
    val photoPageMaterial:PhotoPageMaterial?=null,


    val chatBannerMaterial: ChatBannerMaterial? = null,
    //拍照页右上角的配置
    val photoPageUpperRightMaterial: BaseMaterial.PhotoPageUpperRightMaterial? = null,
    //对话页右上角的配置
    val chatBannerUpperRightMaterial: BaseMaterial.ChatBannerUpperRightMaterial? = null,
    val plusCarouselBanner: List<BaseMaterial.PlusCarouselBanner>? = mutableListOf<BaseMaterial.PlusCarouselBanner>(),
)
