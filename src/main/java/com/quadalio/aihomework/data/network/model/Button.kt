/*
 * Describes button text with its language, color and an integer bold setting.
 */
package com.quadalio.aihomework.data.network.model

data class Button(
    val color: String,
    val isBold: Int,
    val language: String,
    val text: String
)
