/*
 * Carries a single url string, declared non-null, with no other fields.
 */
package com.quadalio.aihomework.data.network.model

data class UploadImgResponse(
    val url: String
)
