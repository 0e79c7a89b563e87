/*
 * Holds one text segment with its styling; toString reports only the text.
 */
package com.quadalio.aihomework.data.network.model

data class MainBody(
    val color: String,
    val isBold: Int,
    val language: String,
    val text: String
) {
    override fun toString(): String = "MainBody(text='$text')"
}
