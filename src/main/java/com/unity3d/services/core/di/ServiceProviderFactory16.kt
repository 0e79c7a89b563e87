package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import androidx.datastore.core.DataStore

/*
ByteStringDataSource (DataStore)
*/
internal class ServiceProviderFactory16(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) : Lambda<ByteStringDataSource>(0), Function0<ByteStringDataSource> {
    /**
     * Looks up the DataStore registered under the "privacy.pb" name, not the empty name. Dropping the
     * name would resolve a different entry or none.
     */
    override fun invoke(): ByteStringDataSource = moduleInstance.privacyDataStore(
        registry.resolveService(ServiceKey("privacy.pb", DataStore::class)) as DataStore<*>
    )
}
