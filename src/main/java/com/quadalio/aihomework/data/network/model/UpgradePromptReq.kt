package com.quadalio.aihomework.data.network.model

/**
 * Both A/B test fields are required non-null strings; callers must supply each.
 */
data class UpgradePromptReq(
    val abTestName:String,
    val abTestValue:String
)
