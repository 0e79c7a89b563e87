/*
 * Delegates scope creation to UnityAdsModule.initCoroutineScope. It passes in the SDK dispatchers,
 * the sdk-qualified exception handler and the public_job Job, all taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class InitCoroutineScopeFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        // LoadCoroutineScopeFactory resolves the same three keys, so the init and load scopes are
        // built from the same registry entries.
        return module.initCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
            registry.resolveService(ServiceKey("public_job", Job::class)) as Job
        )
    }
}
