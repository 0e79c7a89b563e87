/*
 * Carries a single nullable file URL from a document export response.
 */
package com.quadalio.aihomework.data.network.model

data class ExportDocResponse(
    val fileUrl: String?,
)
