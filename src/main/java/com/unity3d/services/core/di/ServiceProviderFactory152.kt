/*
 * Supplies an InitializeStateCreate whose only dependency is the ISDKDispatchers entry resolved
 * from the ServicesRegistry under the name "". Each invoke constructs a new object.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
InitializeStateCreate (ISDKDispatchers)
*/
internal class ServiceProviderFactory152(private val registry: ServicesRegistry) : Lambda<InitializeStateCreate>(0), Function0<InitializeStateCreate> {
    override fun invoke(): InitializeStateCreate = InitializeStateCreate(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
    )
}
