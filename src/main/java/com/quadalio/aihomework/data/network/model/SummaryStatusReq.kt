/*
 * Carries one string task id as its only field.
 */
package com.quadalio.aihomework.data.network.model

data class SummaryStatusReq(
    val taskId: String
)
