/*
 * Creates an AndroidSendWebViewClientErrorDiagnostics on top of the registry's
 * SendDiagnosticEvent, the same sender the cache and show providers inject, and builds a new
 * wrapper on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidSendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

internal class SendWebViewClientErrorDiagnosticsProvider(
    private val registry: ServicesRegistry
) : () -> SendWebViewClientErrorDiagnostics {

    override fun invoke(): SendWebViewClientErrorDiagnostics {
        return AndroidSendWebViewClientErrorDiagnostics(
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}
