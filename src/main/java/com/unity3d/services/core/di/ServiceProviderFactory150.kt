/*
 * Supplies an InitializeStateConfig from two ServicesRegistry entries, both keyed by class with
 * the name "".
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
InitializeStateConfig (ISDKDispatchers, InitializeStateConfigWithLoader)
*/
internal class ServiceProviderFactory150(private val registry: ServicesRegistry) : Lambda<InitializeStateConfig>(0), Function0<InitializeStateConfig> {
    /**
     * ISDKDispatchers is resolved before InitializeStateConfigWithLoader, which is the type
     * ServiceProviderFactory151 builds. If the registry creates it through that factory, this call
     * also runs the TokenStorage and SDKMetricsSender lookups.
     */
    override fun invoke(): InitializeStateConfig = InitializeStateConfig(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("", InitializeStateConfigWithLoader::class)) as InitializeStateConfigWithLoader
    )
}
