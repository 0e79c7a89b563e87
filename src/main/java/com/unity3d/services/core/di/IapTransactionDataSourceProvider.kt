package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.functions.Function0
import androidx.datastore.core.DataStore

internal class IapTransactionDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    /**
     * Reads from the "iap_transaction.pb" store, so that named entry must resolve to the DataStore type.
     */
    public override operator fun invoke(): ByteStringDataSource =
            moduleInstance.iapTransactionDataStore(registry.resolveService(ServiceKey("iap_transaction.pb",
            DataStore::class)) as DataStore<*>)
}
