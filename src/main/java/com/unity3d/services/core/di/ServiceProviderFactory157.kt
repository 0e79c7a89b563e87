/*
 * Supplies a StoreMonitor from the StoreExceptionHandler entry. ServiceProviderFactory159 produces
 * a GatewayStoreExceptionHandler typed as StoreExceptionHandler, and this lookup receives it if
 * the registry maps the key there.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
StoreMonitor (StoreExceptionHandler)
*/
internal class ServiceProviderFactory157(private val registry: ServicesRegistry) : Lambda<StoreMonitor>(0), Function0<StoreMonitor> {
    override fun invoke(): StoreMonitor = StoreMonitor(
        registry.resolveService(ServiceKey("", StoreExceptionHandler::class)) as StoreExceptionHandler
    )
}
