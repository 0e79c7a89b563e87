/*
 * Supplies a StoreWebViewEventSender wrapping the IEventSender resolved from the ServicesRegistry.
 * ServiceProviderFactory160 in turn asks the registry for a StoreWebViewEventSender, so this
 * factory sits below it in that chain.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
StoreWebViewEventSender (IEventSender)
*/
internal class ServiceProviderFactory158(private val registry: ServicesRegistry) : Lambda<StoreWebViewEventSender>(0), Function0<StoreWebViewEventSender> {
    override fun invoke(): StoreWebViewEventSender = StoreWebViewEventSender(
        registry.resolveService(ServiceKey("", IEventSender::class)) as IEventSender
    )
}
