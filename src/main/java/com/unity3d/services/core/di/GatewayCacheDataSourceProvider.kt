/*
 * Wraps the DataStore that the registry holds under the "gateway_cache.pb" name in a
 * ByteStringDataSource, using the module's gatewayCacheDataStore method.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.functions.Function0
import androidx.datastore.core.DataStore

internal class GatewayCacheDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    /**
     * The cast is to a star-projected DataStore, so only the DataStore type is checked here and
     * its element type is erased.
     */
    public override operator fun invoke(): ByteStringDataSource =
            moduleInstance.gatewayCacheDataStore(registry.resolveService(ServiceKey("gateway_cache.pb",
            DataStore::class)) as DataStore<*>)
}
