package com.quadalio.aihomework.utils

import app.chat.LogUtil2
import app.core.ServiceLocator
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.launch

/**
 * AppsFlyer's deep links: a link found names the question it was made for (its deep link value), which is kept
 * as [AppConfigHolder.cachedName] and offered in the deep link question dialog ([deepLinkCoroutine]).
 */
fun AppsFlyerLib.subscribeDeepLink() {
    subscribeForDeepLink { result ->
        LogUtil2.i("deepLink", "onDeepLinking: ${result.status}, ${result.error}")
        val questionId = result.deepLink?.deepLinkValue
        if (result.status == DeepLinkResult.Status.FOUND && !questionId.isNullOrEmpty()) {
            AppConfigHolder.cachedName = questionId
            ServiceLocator.appScope.launch { deepLinkCoroutine() }
        }
    }
}
