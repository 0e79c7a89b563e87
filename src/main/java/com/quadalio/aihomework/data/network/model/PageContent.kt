package com.quadalio.aihomework.data.network.model

/** Texts of the subscribe page. */
data class PageContent(
    val title: String = "",
    val subTitle: String = "",
    val buttonText: String = "",
)
