/*
 * Creates LegacyShowUseCase with seven registry services. Among them are the Show use case, the ad
 * and session repositories, the initialization state lookup, the operative event API and the
 * diagnostic sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineDispatcher

internal class LegacyShowUseCaseFactory(private val registry: ServicesRegistry) : Function0<LegacyShowUseCase> {
    override fun invoke(): LegacyShowUseCase {
        // Unlike the initializer, this resolves the "main_dispatcher" CoroutineDispatcher. Using
        // "default_dispatcher" instead would hand the use case a different registered dispatcher.
        // The arguments must stay in constructor order.
        return LegacyShowUseCase(registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("", Show::class)) as Show, registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", GetOperativeEventApi::class)) as GetOperativeEventApi, registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
