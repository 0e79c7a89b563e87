/*
 * Assembles an AndroidRefresh from four dependencies resolved from the ServicesRegistry: the
 * default_dispatcher CoroutineDispatcher, a GetAdDataRefreshRequest, the ad_req-qualified
 * GetRequestPolicy and the GatewayClient.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidRefresh
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.gatewayclient.GatewayClient
import kotlinx.coroutines.CoroutineDispatcher

internal class RefreshFactory(private val registry: ServicesRegistry) : Function0<Refresh> {
    override fun invoke(): Refresh {
        // The dispatcher and the request policy are both chosen by qualifier, default_dispatcher
        // and ad_req. Changing either key would pass a different registered instance of the same
        // type.
        return AndroidRefresh(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", GetAdDataRefreshRequest::class)) as GetAdDataRefreshRequest,
            registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)) as GetRequestPolicy,
            registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient
        )
    }
}
