/*
 * Creates AndroidGetInitializationRequestPayload from the client info, session, device-info and
 * legacy user-consent services taken from the registry; the result is in turn a dependency of
 * GetInitializationData.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequestPayload

internal class GetInitializationRequestPayloadProvider(
    private val registry: ServicesRegistry
) : () -> GetInitializationRequestPayload {

    override fun invoke(): GetInitializationRequestPayload {
        // The four arguments follow constructor order; GetClientInfo is also fed to the
        // header-bidding token builder, so both look it up under the same registry key.
        return AndroidGetInitializationRequestPayload(
            registry.resolveService(ServiceKey("", GetClientInfo::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class)),
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
            registry.resolveService(ServiceKey("", LegacyUserConsentRepository::class))
        )
    }
}
