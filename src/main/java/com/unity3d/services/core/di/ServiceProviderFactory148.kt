/*
 * Builds an InitializeSDK by resolving its nine collaborators from the ServicesRegistry, each
 * keyed by its class and the name "", and passing them by position to the constructor. Seven of
 * them are InitializeState types that other factories in this package construct, such as
 * InitializeStateConfig from ServiceProviderFactory150, so a single call can set off a chain of
 * further lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateReset

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
InitializeSDK (ISDKDispatchers, ConfigFileFromLocalStorage, InitializeStateReset, InitializeStateError, InitializeStateConfig, InitializeStateCreate, InitializeStateLoadCache, InitializeStateLoadWeb, InitializeStateComplete)
*/
internal class ServiceProviderFactory148(private val registry: ServicesRegistry) : Lambda<InitializeSDK>(0), Function0<InitializeSDK> {
    /**
     * Kotlin evaluates arguments left to right, so the registry is queried in exactly this order,
     * and a lookup or cast that throws stops the remaining ones. Every argument has a distinct
     * type, so swapping two of them would fail to compile rather than send a dependency to the
     * wrong parameter.
     */
    override fun invoke(): InitializeSDK = InitializeSDK(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)) as ConfigFileFromLocalStorage,
        registry.resolveService(ServiceKey("", InitializeStateReset::class)) as InitializeStateReset,
        registry.resolveService(ServiceKey("", InitializeStateError::class)) as InitializeStateError,
        registry.resolveService(ServiceKey("", InitializeStateConfig::class)) as InitializeStateConfig,
        registry.resolveService(ServiceKey("", InitializeStateCreate::class)) as InitializeStateCreate,
        registry.resolveService(ServiceKey("", InitializeStateLoadCache::class)) as InitializeStateLoadCache,
        registry.resolveService(ServiceKey("", InitializeStateLoadWeb::class)) as InitializeStateLoadWeb,
        registry.resolveService(ServiceKey("", InitializeStateComplete::class)) as InitializeStateComplete
    )
}
