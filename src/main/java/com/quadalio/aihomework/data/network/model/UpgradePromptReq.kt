package com.quadalio.aihomework.data.network.model

/**
 * The A/B test fields default to empty; the upgrade check sets the app version (value) and when
 * it runs (check_type).
 */
data class UpgradePromptReq(
    val abTestName:String = "",
    val abTestValue:String = ""
) {
    var value: String = ""
    var check_type: String = ""
}
