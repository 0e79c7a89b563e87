/*
 * Returns the NativeConfiguration protobuf message produced by the module's
 * defaultNativeConfiguration method, forwarding each call unchanged and needing nothing from the
 * registry.
 */
package com.unity3d.services.core.di

import gatewayprotocol.v1.NativeConfigurationOuterClass
import kotlin.jvm.functions.Function0

internal class DefaultNativeConfigurationProvider(
    private val moduleInstance: UnityAdsModule
) : Function0<NativeConfigurationOuterClass.NativeConfiguration> {
    public override operator fun invoke(): NativeConfigurationOuterClass.NativeConfiguration =
            moduleInstance.defaultNativeConfiguration()
}
