/*
 * Produces an AndroidDiagnosticEventRepository from a CoroutineTimer and a
 * GetDiagnosticEventRequest resolved from the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.utils.CoroutineTimer

internal class DiagnosticEventRepositoryFactory(private val registry: ServicesRegistry) : Function0<DiagnosticEventRepository> {
    override fun invoke(): DiagnosticEventRepository {
        // SendDiagnosticEventFactory resolves GetDiagnosticEventRequest under the same key, so
        // both consumers take it from the same registry entry.
        return AndroidDiagnosticEventRepository(
            registry.resolveService(ServiceKey("", CoroutineTimer::class)) as CoroutineTimer,
            registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest
        )
    }
}
