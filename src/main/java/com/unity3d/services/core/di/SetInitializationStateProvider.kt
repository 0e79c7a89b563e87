/*
 * Provides a CommonSetInitializationState over the registry's SessionRepository as the counterpart
 * of GetInitializationStateProvider, and like it creates a new instance each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

internal class SetInitializationStateProvider(
    private val registry: ServicesRegistry
) : () -> SetInitializationState {
    override fun invoke(): SetInitializationState {
        return CommonSetInitializationState(
            registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}
