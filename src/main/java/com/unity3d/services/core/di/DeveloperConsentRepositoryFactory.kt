/*
 * Wraps the registry's DeveloperConsentDataSource in an AndroidDeveloperConsentRepository,
 * building a new repository on each invoke call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidDeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeveloperConsentRepository

internal class DeveloperConsentRepositoryFactory(private val registry: ServicesRegistry) : Function0<DeveloperConsentRepository> {
    override fun invoke(): DeveloperConsentRepository {
        // The cast to DeveloperConsentDataSource throws if the registry returns an object of
        // another type.
        return AndroidDeveloperConsentRepository(
            registry.resolveService(ServiceKey("", DeveloperConsentDataSource::class)) as DeveloperConsentDataSource
        )
    }
}
