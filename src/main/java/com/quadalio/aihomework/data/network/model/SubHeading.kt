/*
 * Holds text with its color, language and an integer bold flag.
 */
package com.quadalio.aihomework.data.network.model

data class SubHeading(
    val color: String,
    val isBold: Int,
    val language: String,
    val text: String
)
