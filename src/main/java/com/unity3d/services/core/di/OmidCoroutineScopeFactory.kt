package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

import xe.e0_2
import xe.g0_2
import kotlinx.coroutines.Job

/**
 * Delegates scope creation to the module, passing in dependencies resolved from the registry.
 */
internal class OmidCoroutineScopeFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<g0_2> {
    override fun invoke(): g0_2 {
        // The job comes from the "public_job" entry and the context element from "sdk". Both names
        // must be registered before this scope is resolved.
        return module.omidCoroutineScope(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("sdk", e0_2::class)) as e0_2, registry.resolveService(ServiceKey("public_job", Job::class)) as Job)
    }
}
