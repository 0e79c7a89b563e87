/*
 * Single task entry: a numeric ID, a name and its nested ScoreConfig.
 */
package com.quadalio.aihomework.data.network.model

data class GetActivityConfigItem(
    val taskId: Int,
    val taskName: String,
    val scoreConfig: ScoreConfig
)
