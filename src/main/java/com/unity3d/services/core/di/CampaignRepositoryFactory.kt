/*
 * Creates an AndroidCampaignRepository whose only dependency, GetSharedDataTimestamps, is fetched
 * from the ServicesRegistry each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidCampaignRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class CampaignRepositoryFactory(private val registry: ServicesRegistry) : Function0<CampaignRepository> {
    override fun invoke(): CampaignRepository {
        // If the registry returns another type under this key, the cast throws a
        // ClassCastException.
        return AndroidCampaignRepository(
            registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps,
        )
    }
}
