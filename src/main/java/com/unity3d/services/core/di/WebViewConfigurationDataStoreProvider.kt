/*
 * Creates a DataStore through the module's webViewConfigurationDataStore method from the Android
 * Context and the dispatcher held under "io_dispatcher", like the other DataStore providers.
 */
package com.unity3d.services.core.di

import android.content.Context
import kotlin.jvm.functions.Function0
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher

internal class WebViewConfigurationDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore<*>> {
    /**
     * Both lookups happen on every call, since this class keeps no instance of its own.
     */
    public override operator fun invoke(): DataStore<*> = moduleInstance.webViewConfigurationDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
}
