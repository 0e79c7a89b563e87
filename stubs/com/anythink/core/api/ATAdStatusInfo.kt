// Stands in for TopOn (AnyThink) ATAdStatusInfo: whether a placement has an ad ready (or loading), and that ad.
package com.anythink.core.api

class ATAdStatusInfo(val isReady: Boolean, val atTopAdInfo: ATAdInfo?, val isLoading: Boolean = false) {
    fun getATTopAdInfo(): ATAdInfo? = atTopAdInfo
}
