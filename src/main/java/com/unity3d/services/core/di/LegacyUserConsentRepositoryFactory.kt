/*
 * Builds an AndroidLegacyUserConsentRepository around the LegacyUserConsentDataSource taken from
 * the ServicesRegistry, one new repository per invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository

internal class LegacyUserConsentRepositoryFactory(private val registry: ServicesRegistry) : Function0<LegacyUserConsentRepository> {
    override fun invoke(): LegacyUserConsentRepository {
        // If the registry entry is not a LegacyUserConsentDataSource, the cast throws
        // ClassCastException before the repository is created.
        return AndroidLegacyUserConsentRepository(
            registry.resolveService(ServiceKey("", LegacyUserConsentDataSource::class)) as LegacyUserConsentDataSource
        )
    }
}
