package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineDispatcher

/*
AdPlayerScope (default_dispatcher)
*/
internal class ServiceProviderFactory163(private val registry: ServicesRegistry) : Lambda<AdPlayerScope>(0), Function0<AdPlayerScope> {
    /**
     * Passes the CoroutineDispatcher registered as "default_dispatcher", not the main or io one. Omitting the
     * name would resolve a different key.
     */
    override fun invoke(): AdPlayerScope = AdPlayerScope(
        registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
    )
}
