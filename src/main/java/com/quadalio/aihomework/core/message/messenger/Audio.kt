/*
 * Holds one audio clip's URL and its duration.
 */
package com.quadalio.aihomework.core.message.messenger

data class Audio(val url: String, val duration: Float)
