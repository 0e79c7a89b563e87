/*
 * Supplies an InitializeStateReset built around the ISDKDispatchers entry that the
 * ServicesRegistry returns for the name "". The registry reference is kept so that this lookup
 * happens at each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateReset

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
InitializeStateReset (ISDKDispatchers)
*/
internal class ServiceProviderFactory156(private val registry: ServicesRegistry) : Lambda<InitializeStateReset>(0), Function0<InitializeStateReset> {
    override fun invoke(): InitializeStateReset = InitializeStateReset(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
    )
}
