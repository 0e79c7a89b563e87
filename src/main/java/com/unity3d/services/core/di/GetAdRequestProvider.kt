/*
 * Wires AndroidGetAdRequest to six registry services: the universal payload builder, the session,
 * device-info and campaign repositories, the webview configuration data source and the TCF
 * repository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetAdRequest {
    override fun invoke(): GetAdRequest {
        // The first four arguments match the refresh-request provider's order, with the webview
        // configuration source and TcfRepository after them; any new dependency must go where the
        // constructor's positional order puts it.
        return AndroidGetAdRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
            registry.resolveService(ServiceKey("", CampaignRepository::class)),
            registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)),
            registry.resolveService(ServiceKey("", TcfRepository::class)),
        )
    }
}
