/*
 * Carries one title text with its colour, language and an Int bold flag.
 */
package com.quadalio.aihomework.data.network.model

data class Title (
    val color:String,
    val isBold:Int,
    val language:String,
    val text:String
)
