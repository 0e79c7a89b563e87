/*
 * Builds the Android implementation of BuildHeaderBiddingToken by pulling its dependencies out of
 * the shared ServicesRegistry, so the registry only needs this function-typed provider and not the
 * constructor's details.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidBuildHeaderBiddingToken
import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class BuildHeaderBiddingTokenProvider(
    private val registry: ServicesRegistry
) : () -> BuildHeaderBiddingToken {
    override fun invoke(): BuildHeaderBiddingToken {
        // Nine services are looked up by type and passed positionally, so their order here must
        // match the AndroidBuildHeaderBiddingToken constructor; Kotlin evaluates the arguments
        // left to right, so if one lookup throws, the ones after it are never resolved.
        return AndroidBuildHeaderBiddingToken(
            registry.resolveService(ServiceKey("", GetByteStringId::class)),
            registry.resolveService(ServiceKey("", GetClientInfo::class)),
            registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)),
            registry.resolveService(ServiceKey("", GetLimitedSessionToken::class)),
            registry.resolveService(ServiceKey("", GetInitializationData::class)),
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", CampaignRepository::class)),
            registry.resolveService(ServiceKey("", TcfRepository::class)),
        )
    }
}
