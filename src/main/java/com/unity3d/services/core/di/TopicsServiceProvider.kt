/*
 * Creates the TopicsService through the module's topicsService method from the Android Context and
 * ISDKDispatchers in the registry, in the same shape as the measurements provider.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.functions.Function0

internal class TopicsServiceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<TopicsService> {
    /**
     * Context is resolved before the dispatchers, and both lookups repeat on every call.
     */
    public override operator fun invoke(): TopicsService = moduleInstance.topicsService(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
}
