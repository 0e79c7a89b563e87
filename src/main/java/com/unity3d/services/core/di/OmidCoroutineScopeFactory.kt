/*
 * Produces the CoroutineScope by delegating to UnityAdsModule.omidCoroutineScope, feeding it the
 * SDK dispatchers, the exception handler keyed "sdk" and the Job keyed "public_job". What this
 * returns, and whether it is new on each call, is decided by that module method rather than by a
 * constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class OmidCoroutineScopeFactory(private val module: UnityAdsModule, private val registry: ServicesRegistry) : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope {
        return module.omidCoroutineScope(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler, registry.resolveService(ServiceKey("public_job", Job::class)) as Job)
    }
}
