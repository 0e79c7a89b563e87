/*
 * Guide shows only when isNewUser and guideSwitch both equal exactly 1; any other value hides it.
 */
package com.quadalio.aihomework.data.network.model

data class UserHasGuideResponse(
    val isNewUser: Int,
    val guideSwitch: Int //0 关 1 开
) {
    fun shouldShowGuide() = isNewUser == 1 && guideSwitch == 1
}
