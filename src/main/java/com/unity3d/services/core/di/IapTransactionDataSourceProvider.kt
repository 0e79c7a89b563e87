package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.functions.Function0
import v0.j_2

internal class IapTransactionDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    /**
     * Reads from the "iap_transaction.pb" store, so that named entry must resolve to the j_2 type.
     */
    public override operator fun invoke(): ByteStringDataSource =
            moduleInstance.iapTransactionDataStore(registry.resolveService(ServiceKey("iap_transaction.pb",
            j_2::class)) as j_2)
}
