// Stands in for TopOn (AnyThink) ATCommonConfig: SDK-wide settings taken before init.
package com.anythink.core.api

object ATCommonConfig {
    /** Whether the SDK shows its own tips when init fails. */
    @JvmField
    var isShowInitErrorTips = true
}
