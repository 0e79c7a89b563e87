/*
 * Assembles an AndroidHttpClientProvider from six registry services: the local config-file task,
 * AlternativeFlowReader, SDK dispatchers, diagnostic event sender, Android Context and Cronet
 * builder factory. Its HttpClientProvider result is the type that HttpClientFactory looks up and
 * invokes to get an HttpClient, so this factory sits one step earlier in that chain.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.AndroidHttpClientProvider
import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.CronetEngineBuilderFactory
import kotlin.jvm.functions.Function0

internal class HttpClientProviderFactory(private val registry: ServicesRegistry) :
        Function0<HttpClientProvider> {
    /**
     * Arguments are resolved left to right in constructor order, so a lookup or cast that fails
     * stops the call before any later service is resolved.
     */
    public override operator fun invoke(): HttpClientProvider = AndroidHttpClientProvider(
            registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)) as ConfigFileFromLocalStorage,
            registry.resolveService(ServiceKey("", AlternativeFlowReader::class)) as AlternativeFlowReader,
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("", CronetEngineBuilderFactory::class)) as CronetEngineBuilderFactory
            )
}
