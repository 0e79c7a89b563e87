/*
 * Holds one book's details from the network, where the directory and popular-book lists may be
 * null.
 */
package com.quadalio.aihomework.data.network.model

data class ReadingBookInfoResponse(
    val name: String,
    val id: Int,
    val author: String,
    val pubDate: String,
    val coverImg: String,
    val dirs: List<BookDir>?,
    val populars: List<PopularBook>?
)
