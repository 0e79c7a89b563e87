/*
 * Builds an AndroidSendDiagnosticEvent from the DiagnosticEventRepository and
 * GetDiagnosticEventRequest held in the ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class SendDiagnosticEventFactory(private val registry: ServicesRegistry) : Function0<SendDiagnosticEvent> {
    override fun invoke(): SendDiagnosticEvent {
        // The repository is fetched by type, so this sender and any other class that resolves
        // DiagnosticEventRepository use the same registry entry. Each cast throws on a type
        // mismatch.
        return AndroidSendDiagnosticEvent(
            registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
            registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest
        )
    }
}
