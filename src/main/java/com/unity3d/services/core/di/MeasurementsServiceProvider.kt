/*
 * Builds the MeasurementsService through the module's measurementService method, supplying the
 * Android Context and ISDKDispatchers resolved from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlin.jvm.functions.Function0

internal class MeasurementsServiceProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<MeasurementsService> {
    /**
     * Both lookups run on every call, because this class keeps no cached instance of its own.
     */
    public override operator fun invoke(): MeasurementsService = moduleInstance.measurementService(
            registry.resolveService(ServiceKey("", Context::class)) as Context,
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
}
