package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import xe.b0_2

/**
 * Hands out the module's default dispatcher each time the registry calls this provider.
 */
internal class DefaultDispatcherProvider(private val moduleInstance: UnityAdsModule) : Function0<b0_2> {
    public override operator fun invoke(): b0_2 = moduleInstance.defaultDispatcher()
}
