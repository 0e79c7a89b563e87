/*
 * Supplies the AndroidTriggerInitializationCompletedRequest implementation. It gives that class
 * the completed-request builder, a request policy, the gateway client and the diagnostic sender,
 * all resolved from the registry at invoke time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidTriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.functions.Function0

internal class TriggerInitializationCompletedRequestFactory(private val registry: ServicesRegistry) : Function0<TriggerInitializationCompletedRequest> {
    override fun invoke(): TriggerInitializationCompletedRequest {
        // This shares the "init_req" policy with InitializeBoldSDKFactory, so changing the key
        // here would give this request a different policy. Argument order follows the constructor.
        return AndroidTriggerInitializationCompletedRequest(registry.resolveService(ServiceKey("", GetInitializationCompletedRequest::class)) as GetInitializationCompletedRequest, registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy, registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent)
    }
}
