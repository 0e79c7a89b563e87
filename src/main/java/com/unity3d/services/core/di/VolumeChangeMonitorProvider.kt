/*
 * Produces a VolumeChangeMonitor from the module's volumeChangeMonitor method, passing it the
 * VolumeChange resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor
import kotlin.jvm.functions.Function0

internal class VolumeChangeMonitorProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<VolumeChangeMonitor> {
    /**
     * A registry entry that is not a VolumeChange fails the cast before the module method is
     * called.
     */
    public override operator fun invoke(): VolumeChangeMonitor = moduleInstance.volumeChangeMonitor(
            registry.resolveService(ServiceKey("", VolumeChange::class)) as VolumeChange)
}
