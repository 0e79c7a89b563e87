/*
 * Supplies an InitializeStateConfigWithLoader by resolving four ServicesRegistry entries, each
 * keyed by class with the name "", and passing them in constructor order.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
InitializeStateConfigWithLoader (ISDKDispatchers, InitializeStateNetworkError, TokenStorage, SDKMetricsSender)
*/
internal class ServiceProviderFactory151(private val registry: ServicesRegistry) : Lambda<InitializeStateConfigWithLoader>(0), Function0<InitializeStateConfigWithLoader> {
    /**
     * ServiceProviderFactory155 asks for the same InitializeStateNetworkError key, and the
     * registry, not this code, decides whether both get one instance. Each as cast throws here if
     * an entry is null or of another type, so a misregistered TokenStorage or SDKMetricsSender
     * fails when this object is built.
     */
    override fun invoke(): InitializeStateConfigWithLoader = InitializeStateConfigWithLoader(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)) as InitializeStateNetworkError,
        registry.resolveService(ServiceKey("", TokenStorage::class)) as TokenStorage,
        registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender
    )
}
