/*
 * Holds one popular book entry from a network response: a name and a book id.
 */
package com.quadalio.aihomework.data.network.model

data class PopularBook(
    val name: String,
    val bookId: Int
)
