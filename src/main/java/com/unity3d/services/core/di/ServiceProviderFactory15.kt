package com.unity3d.services.core.di

import android.content.Context

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import androidx.datastore.core.DataStore

import kotlinx.coroutines.CoroutineDispatcher

/*
DataStore (Context, io_dispatcher)
*/
internal class ServiceProviderFactory15(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) : Lambda<DataStore<*>>(0), Function0<DataStore<*>> {
    /**
     * Calls privacyDataStore with Context and the CoroutineDispatcher registered as "io_dispatcher". Other CoroutineDispatcher
     * entries exist under other names, so the name selects which one is passed.
     */
    override fun invoke(): DataStore<*> = moduleInstance.privacyDataStore(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
}
