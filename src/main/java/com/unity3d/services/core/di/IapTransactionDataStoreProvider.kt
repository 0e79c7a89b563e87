/*
 * Creates a DataStore through the module's iapTransactionDataStore method from the Android Context
 * and the CoroutineDispatcher that the registry holds under the "io_dispatcher" name.
 */
package com.unity3d.services.core.di

import android.content.Context
import kotlin.jvm.functions.Function0
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineDispatcher

internal class IapTransactionDataStoreProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore<*>> {
    /**
     * The dispatcher is looked up by that name, so a CoroutineDispatcher held under any other name
     * is not used here.
     */
    public override operator fun invoke(): DataStore<*> = moduleInstance.iapTransactionDataStore(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
}
