package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import xe.b0_2

/**
 * Hands out the module's IO dispatcher; other providers look it up under the "io_dispatcher" name.
 */
internal class IoDispatcherProvider(private val moduleInstance: UnityAdsModule) : Function0<b0_2> {
    public override operator fun invoke(): b0_2 = moduleInstance.ioDispatcher()
}
