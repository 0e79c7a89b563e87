/*
 * Pairs the OCR result string with start and end times that default to zero; the companion holds
 * two integer error codes.
 */
package com.quadalio.aihomework.data.network.model

data class InlandOcrResponse(
    val transOcrRes: String,
    val startTime: Long = 0L,
    val endTime: Long = 0L
) {

    companion object{

        const val ERR_NO_BLUR = 1
        const val ERR_NO_OCR_FAILED = 2

    }
}
