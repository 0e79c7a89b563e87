/*
 * Creates an AndroidOpenMeasurementRepository from the main_dispatcher-qualified
 * CoroutineDispatcher and the registry's OmidManager.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import kotlinx.coroutines.CoroutineDispatcher

internal class OpenMeasurementRepositoryFactory(private val registry: ServicesRegistry) : Function0<OpenMeasurementRepository> {
    override fun invoke(): OpenMeasurementRepository {
        // Unlike the io_dispatcher factories here, this one asks for the main_dispatcher key, and
        // swapping the qualifier changes which dispatcher the repository receives.
        return AndroidOpenMeasurementRepository(
            registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager
        )
    }
}
