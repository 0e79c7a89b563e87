/*
 * Builds a GetClientInfo on request by taking its session, mediation and OMID dependencies from
 * the shared ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

/**
 * Implements a no-argument function type, so it can be called directly wherever a GetClientInfo
 * factory is expected.
 */
internal class ClientInfoProvider(
    private val registry: ServicesRegistry
) : () -> GetClientInfo {

    override fun invoke(): GetClientInfo {
        // Each call creates a new AndroidGetClientInfo, and all three services must already be
        // registered under these keys.
        return AndroidGetClientInfo(
            sessionRepository = registry.resolveService(
                ServiceKey("", SessionRepository::class)
            ),
            mediationRepository = registry.resolveService(
                ServiceKey("", MediationRepository::class)
            ), omidManager = registry.resolveService(ServiceKey("", OmidManager::class)),
        )
    }
}
