/*
 * Exposes GetRequestPolicy through AndroidGetAdRequestPolicy, whose only input is the
 * SessionRepository; when searching, note that the implementation's name has an Ad that the
 * interface name lacks.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class GetRequestPolicyProvider(
    private val registry: ServicesRegistry
) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        return AndroidGetAdRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}
