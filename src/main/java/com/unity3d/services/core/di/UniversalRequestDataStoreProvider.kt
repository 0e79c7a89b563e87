/*
 * Creates a DataStore through the module's universalRequestDataStore method from the Android
 * Context and the CoroutineDispatcher that the registry holds under the "io_dispatcher" name.
 */
package com.unity3d.services.core.di

import android.content.Context
import kotlin.jvm.functions.Function0
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher

internal class UniversalRequestDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore<*>> {
    /**
     * Lookups run left to right on each call, with Context first and then the named dispatcher.
     */
    public override operator fun invoke(): DataStore<*> = moduleInstance.universalRequestDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
}
