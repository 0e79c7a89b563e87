/*
 * Supplies an InitializeStateComplete built from the ISDKDispatchers entry the ServicesRegistry
 * resolves under the name "". Each invoke constructs a new instance, and the cast throws if the
 * entry is null or of another type.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateComplete

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
InitializeStateComplete (ISDKDispatchers)
*/
internal class ServiceProviderFactory149(private val registry: ServicesRegistry) : Lambda<InitializeStateComplete>(0), Function0<InitializeStateComplete> {
    override fun invoke(): InitializeStateComplete = InitializeStateComplete(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
    )
}
