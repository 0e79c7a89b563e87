/*
 * Pairs one book with its list of directory entries.
 */
package com.quadalio.aihomework.data.network.model

data class ScanBean(
    val book: Book,
    val directory: List<Directory>
) {

    override fun toString(): String {
        return "ScanBean(book=$book, directory=$directory)"
    }
}
