/*
 * Carries a file path and an integer question type, both required.
 */
package com.quadalio.aihomework.data.network.model

data class AddInfoImgResponse(
    val filePath: String,
    val questionType: Int
)
