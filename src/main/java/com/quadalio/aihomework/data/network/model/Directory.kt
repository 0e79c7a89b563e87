/*
 * Describes a named node with an id, a level, a usable flag and nested Children entries.
 */
package com.quadalio.aihomework.data.network.model

data class Directory(
    val children: List<Children>,
    val id: String,
    val level: String,
    val name: String,
    val usable: Boolean
)
