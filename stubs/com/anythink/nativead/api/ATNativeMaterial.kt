// Stands in for TopOn (AnyThink) ATNativeMaterial: what a self-rendered native ad shows. The stand-in's
// ads are plain placeholders with no pictures.
package com.anythink.nativead.api

class ATNativeMaterial(
    val title: String,
    val descriptionText: String,
    val callToActionText: String,
) {
    val iconImageUrl: String? = null
    val mainImageUrl: String? = null
    val imageUrlList: List<String>? = null
}
