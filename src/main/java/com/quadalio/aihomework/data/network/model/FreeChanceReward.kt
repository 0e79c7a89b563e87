/*
 * Reward settings model in which every field has a default, so it can be built with no arguments:
 * each count starts at zero and placementId at an empty string.
 */
package com.quadalio.aihomework.data.network.model

data class FreeChanceReward(
    val rewardedSwitch: Int = 0,       // 是否开启
    val fasterAnswerRewardAmount: Int = 0,  // 秒出奖励次数
    val superAIRewardAmount: Int = 0,   // superAI奖励次数
    val tutorialVideoRewardAmount: Int = 0, // 视频奖励次数
    val fasterAnswerStartCnt: Int = 0,   // 秒出次数
    val superAIStartCnt: Int = 0,        // superAI次数
    val tutorialVideoStartCnt: Int = 0,
    val placementId: String=""
)
