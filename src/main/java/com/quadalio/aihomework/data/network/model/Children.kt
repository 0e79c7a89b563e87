/*
 * Describes one node by its id, level, name and a usable flag.
 */
package com.quadalio.aihomework.data.network.model

/**
 * children is typed Any, so its shape must be checked before use.
 */
data class Children(
    val children: Any,
    val id: Int,
    val level: Int,
    val name: String,
    val usable: Boolean
)
