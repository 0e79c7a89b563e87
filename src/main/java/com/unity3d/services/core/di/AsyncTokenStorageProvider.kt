/*
 * Produces AsyncTokenStorage by resolving TokenStorage and SDKMetricsSender from the registry and
 * handing both to the module's asyncTokenStorage factory method.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender
import kotlin.jvm.functions.Function0

internal class AsyncTokenStorageProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<AsyncTokenStorage> {
    /**
     * Either cast throws ClassCastException if its key holds another type, and then the module
     * method is never called.
     */
    public override operator fun invoke(): AsyncTokenStorage = moduleInstance.asyncTokenStorage(
            registry.resolveService(ServiceKey("", TokenStorage::class)) as TokenStorage,
            registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender)
}
