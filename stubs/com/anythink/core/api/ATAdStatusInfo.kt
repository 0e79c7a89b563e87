// Stands in for TopOn (AnyThink) ATAdStatusInfo: whether a placement has an ad ready, and that ad.
package com.anythink.core.api

class ATAdStatusInfo(val isReady: Boolean, val atTopAdInfo: ATAdInfo?) {
    fun getATTopAdInfo(): ATAdInfo? = atTopAdInfo
}
