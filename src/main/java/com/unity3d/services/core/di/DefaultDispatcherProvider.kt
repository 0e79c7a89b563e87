/*
 * Supplies a coroutine dispatcher by forwarding each call to the module's defaultDispatcher
 * method, with nothing taken from the registry.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineDispatcher

internal class DefaultDispatcherProvider(private val moduleInstance: UnityAdsModule) : Function0<CoroutineDispatcher> {
    public override operator fun invoke(): CoroutineDispatcher = moduleInstance.defaultDispatcher()
}
