/*
 * Wraps the DataStore that the registry holds under the "glinfo.pb" name in a
 * ByteStringDataSource, using the module's glInfoDataStore method.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import kotlin.jvm.functions.Function0
import androidx.datastore.core.DataStore

internal class GlInfoDataSourceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    /**
     * The cast only checks for DataStore, because the element type is erased by the star
     * projection.
     */
    public override operator fun invoke(): ByteStringDataSource =
            moduleInstance.glInfoDataStore(registry.resolveService(ServiceKey("glinfo.pb", DataStore::class)) as
            DataStore<*>)
}
