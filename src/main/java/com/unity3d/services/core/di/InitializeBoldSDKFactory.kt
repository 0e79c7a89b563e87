/*
 * Builds the AndroidInitializeBoldSDK implementation of InitializeBoldSDK, the largest assembly
 * among these factories, by pulling fifteen collaborators out of the registry. These cover
 * dispatching, OM SDK setup, request building and policy, cache clearing, the gateway client and
 * its response handler, session and diagnostic data, event observers, the initialize listener
 * trigger, storage, SDK properties and configuration reading. EventObservers and
 * TriggerInitializeListener are types that other factories in this package construct.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

internal class InitializeBoldSDKFactory(private val registry: ServicesRegistry) : Function0<InitializeBoldSDK> {
    override fun invoke(): InitializeBoldSDK {
        // The request policy uses the "init_req" key, the same one
        // TriggerInitializationCompletedRequestFactory uses, while SendPrivacyUpdateRequestFactory
        // takes "other_req". The dispatcher comes from "default_dispatcher". Arguments are
        // positional, so adding or reordering a dependency means editing this list in step with
        // the constructor.
        return AndroidInitializeBoldSDK(registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("", InitializeOMSDK::class)) as InitializeOMSDK, registry.resolveService(ServiceKey("", GetInitializationRequest::class)) as GetInitializationRequest, registry.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy, registry.resolveService(ServiceKey("", ClearCache::class)) as ClearCache, registry.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)) as HandleGatewayInitializationResponse, registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", EventObservers::class)) as EventObservers, registry.resolveService(ServiceKey("", TriggerInitializeListener::class)) as TriggerInitializeListener, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository, registry.resolveService(ServiceKey("", StorageManager::class)) as StorageManager, registry.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader, registry.resolveService(ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager)
    }
}
