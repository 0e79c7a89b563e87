/*
 * Returns a new AndroidMediationRepository wrapping the MediationDataSource resolved from the
 * ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository

internal class MediationRepositoryFactory(private val registry: ServicesRegistry) : Function0<MediationRepository> {
    override fun invoke(): MediationRepository {
        // The lookup runs on every invoke, so the repository gets whatever data source the
        // registry resolves at that moment.
        return AndroidMediationRepository(
            registry.resolveService(ServiceKey("", MediationDataSource::class)) as MediationDataSource
        )
    }
}
