/*
 * Describes one book with its authors, identifiers, cover, collected flag and version.
 */
package com.quadalio.aihomework.data.network.model

data class Book(
    val authors: List<String>,
    val bookId: String,
    val coverUrl: String,
    val isCollected: Boolean,
    val isbn: String,
    val name: String,
    val version: String
)
