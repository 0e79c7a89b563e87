/*
 * Builds a BoldExperimentHandler by pulling two dependencies from the ServicesRegistry and passing
 * them to AndroidBoldExperimentHandler.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler
import com.unity3d.ads.core.domain.BoldExperimentHandler
import kotlinx.coroutines.CoroutineDispatcher

internal class BoldExperimentHandlerFactory(private val registry: ServicesRegistry) : Function0<BoldExperimentHandler> {
    override fun invoke(): BoldExperimentHandler {
        // SessionRepositoryFactory resolves the same gateway_cache.pb key, so both objects read
        // through one registry entry; an entry of the wrong type throws at the cast.
        return AndroidBoldExperimentHandler(
            registry.resolveService(ServiceKey("gateway_cache.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
