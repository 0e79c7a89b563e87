/*
 * Pairs an Int splash control value with a SplashLevCfgEntity, both required and non-null.
 */
package com.quadalio.aihomework.data.network.model

data class UserModelSpecialEntity(
    val splashControl: Int,
    val splashLevCfg: SplashLevCfgEntity
)
