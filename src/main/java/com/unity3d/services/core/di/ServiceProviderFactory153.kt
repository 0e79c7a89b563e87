/*
 * Supplies an InitializeStateError built from the ISDKDispatchers registry entry, the same key the
 * other InitializeState factories here resolve. Each invoke calls the constructor again.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateError

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
InitializeStateError (ISDKDispatchers)
*/
internal class ServiceProviderFactory153(private val registry: ServicesRegistry) : Lambda<InitializeStateError>(0), Function0<InitializeStateError> {
    override fun invoke(): InitializeStateError = InitializeStateError(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
    )
}
