/*
 * Supplies an InitializeStateLoadWeb from three ServicesRegistry entries keyed by class with the
 * name "": the dispatchers, the network-error state and an HttpClient.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
InitializeStateLoadWeb (ISDKDispatchers, InitializeStateNetworkError, HttpClient)
*/
internal class ServiceProviderFactory155(private val registry: ServicesRegistry) : Lambda<InitializeStateLoadWeb>(0), Function0<InitializeStateLoadWeb> {
    /**
     * Lookups run in argument order. InitializeStateNetworkError is the same key that
     * ServiceProviderFactory151 resolves. The three types differ, so reordering the arguments
     * would not compile.
     */
    override fun invoke(): InitializeStateLoadWeb = InitializeStateLoadWeb(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)) as InitializeStateNetworkError,
        registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient
    )
}
