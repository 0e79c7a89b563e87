/*
 * Supplies a coroutine dispatcher by forwarding each call to the module's ioDispatcher method,
 * with no registry lookups.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class IoDispatcherProvider(private val moduleInstance: UnityAdsModule) : Function0<CoroutineDispatcher> {
    public override operator fun invoke(): CoroutineDispatcher = moduleInstance.ioDispatcher()
}
