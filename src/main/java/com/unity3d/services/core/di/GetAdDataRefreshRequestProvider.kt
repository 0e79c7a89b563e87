/*
 * Assembles AndroidGetAdDataRefreshRequest from the universal-request payload builder and the
 * session, device-info and campaign repositories, all resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class GetAdDataRefreshRequestProvider(
    private val registry: ServicesRegistry
) : () -> GetAdDataRefreshRequest {
    override fun invoke(): GetAdDataRefreshRequest {
        // Arguments are passed positionally in the constructor's order; because each has a
        // different type, a misordered list fails to compile instead of wiring the wrong service.
        return AndroidGetAdDataRefreshRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
            registry.resolveService(ServiceKey("", CampaignRepository::class))
        )
    }
}
