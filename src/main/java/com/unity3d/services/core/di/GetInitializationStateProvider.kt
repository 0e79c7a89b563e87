/*
 * Provides a CommonGetInitializationState over the SessionRepository;
 * SetInitializationStateProvider resolves the same repository key, so the getter and the setter
 * are both built on whatever object that key resolves to.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState

internal class GetInitializationStateProvider(
    private val registry: ServicesRegistry
) : () -> GetInitializationState {
    override fun invoke(): GetInitializationState {
        return CommonGetInitializationState(
            registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}
