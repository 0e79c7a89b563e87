/*
 * Supplies an InitializeStateLoadCache from the single ISDKDispatchers entry in the
 * ServicesRegistry. The cast to ISDKDispatchers throws if that key resolves to null or to another
 * type.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadCache

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
InitializeStateLoadCache (ISDKDispatchers)
*/
internal class ServiceProviderFactory154(private val registry: ServicesRegistry) : Lambda<InitializeStateLoadCache>(0), Function0<InitializeStateLoadCache> {
    override fun invoke(): InitializeStateLoadCache = InitializeStateLoadCache(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers
    )
}
