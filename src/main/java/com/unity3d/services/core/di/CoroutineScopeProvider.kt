/*
 * Builds a CoroutineScope through UnityAdsModule.showCoroutineScope, passing it the SDK
 * dispatchers, an exception handler and a Job, all resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class CoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> CoroutineScope {

    override fun invoke(): CoroutineScope {
        // The handler and the job are looked up under the qualifiers sdk and public_job, which
        // picks those named registrations over any others of the same type.
        return with(moduleInstance) {
            showCoroutineScope(
                registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
                registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)),
                registry.resolveService(ServiceKey("public_job", Job::class)
                )
            )
        }

    }
}
