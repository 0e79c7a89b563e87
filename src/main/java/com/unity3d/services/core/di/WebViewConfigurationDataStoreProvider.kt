package com.unity3d.services.core.di

import android.content.Context
import kotlin.jvm.functions.Function0
import v0.j_2
import kotlinx.coroutines.CoroutineDispatcher

internal class WebViewConfigurationDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<j_2> {
    /**
     * Resolves Context and the "io_dispatcher" dispatcher, then lets the module build the web view
     * configuration store.
     */
    public override operator fun invoke(): j_2 = moduleInstance.webViewConfigurationDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
}
