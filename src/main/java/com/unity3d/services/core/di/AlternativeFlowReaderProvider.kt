/*
 * Builds a new AlternativeFlowReader on each call from the ConfigurationReader and
 * SessionRepository it pulls from the services registry, in that order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.services.core.configuration.ConfigurationReader
import kotlin.jvm.functions.Function0

internal class AlternativeFlowReaderProvider(private val registry: ServicesRegistry) :
        Function0<AlternativeFlowReader> {
    /**
     * If the registry holds another type under either key, the cast throws ClassCastException
     * before the reader is built.
     */
    public override operator fun invoke(): AlternativeFlowReader = AlternativeFlowReader(
            registry.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
}
