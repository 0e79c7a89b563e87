/*
 * Supplies a StoreEventListenerFactory from the StoreWebViewEventSender entry, the type
 * ServiceProviderFactory158 builds from IEventSender. The cast throws if the registry returns null
 * or another type.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
StoreEventListenerFactory (StoreWebViewEventSender)
*/
internal class ServiceProviderFactory160(private val registry: ServicesRegistry) : Lambda<StoreEventListenerFactory>(0), Function0<StoreEventListenerFactory> {
    override fun invoke(): StoreEventListenerFactory = StoreEventListenerFactory(
        registry.resolveService(ServiceKey("", StoreWebViewEventSender::class)) as StoreWebViewEventSender
    )
}
