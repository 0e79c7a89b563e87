/*
 * Assembles EventObservers from the operative, diagnostic and transaction observers, resolving
 * each one from the registry when invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

import kotlin.jvm.functions.Function0

internal class EventObserversFactory(private val registry: ServicesRegistry) : Function0<EventObservers> {
    override fun invoke(): EventObservers {
        // Each as-cast throws ClassCastException if the registered object is not of the expected
        // type. The three arguments follow the constructor's parameter order.
        return EventObservers(registry.resolveService(ServiceKey("", OperativeEventObserver::class)) as OperativeEventObserver, registry.resolveService(ServiceKey("", DiagnosticEventObserver::class)) as DiagnosticEventObserver, registry.resolveService(ServiceKey("", TransactionEventObserver::class)) as TransactionEventObserver)
    }
}
