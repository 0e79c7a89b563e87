/*
 * Builds an AndroidTcfRepository over the TcfDataSource found in the registry and returns it as
 * the TcfRepository interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.TcfDataSource
import com.unity3d.ads.core.data.repository.AndroidTcfRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import kotlin.jvm.functions.Function0

internal class TcfRepositoryProvider(private val registry: ServicesRegistry) :
        Function0<TcfRepository> {
    /**
     * The data source is looked up by its interface type, so whatever TcfDataSource the registry
     * holds under that key is the one used.
     */
    public override operator fun invoke(): TcfRepository = AndroidTcfRepository(
            registry.resolveService(ServiceKey("", TcfDataSource::class)) as TcfDataSource)
}
