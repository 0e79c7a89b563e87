/*
 * Holds one book directory entry from a network response: name, id and level.
 */
package com.quadalio.aihomework.data.network.model

data class BookDir(
    val name: String,
    val id: Int,
    val level: Int
)
