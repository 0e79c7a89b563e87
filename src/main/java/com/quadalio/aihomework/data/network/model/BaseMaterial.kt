/*
 * Defines a sealed family of banner materials that share picture, jump and type fields.
 */
package com.quadalio.aihomework.data.network.model

sealed class BaseMaterial(
    val darkPicUrl: String = "",
    val lightPicUrl: String = "",
    val jumpType: Int = 0,
    val jumpUrl: String = "",
    val type: String = "",
) {
    /**
     * Subclasses pass no arguments, so every field keeps its empty or zero default.
     */
    class PlusCarouselBanner : BaseMaterial()


    //首页问答页右上角Banner图
    class ChatBannerUpperRightMaterial : BaseMaterial()

    //拍题页右上角Banner图
    class PhotoPageUpperRightMaterial : BaseMaterial()
}
