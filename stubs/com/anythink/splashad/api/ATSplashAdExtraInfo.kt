// Stands in for TopOn (AnyThink) ATSplashAdExtraInfo: how a splash ad was closed.
package com.anythink.splashad.api

class ATSplashAdExtraInfo(val dismissType: Int) {
    companion object {
        const val DISMISS_TYPE_TIMEOVER = 1
    }
}
