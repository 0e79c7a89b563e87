/*
 * Supplies an AndroidAttribution from three ServicesRegistry entries, each keyed by class with the
 * name "".
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
AndroidAttribution (Context, ISDKDispatchers, SessionRepository)
*/
internal class ServiceProviderFactory162(private val registry: ServicesRegistry) : Lambda<AndroidAttribution>(0), Function0<AndroidAttribution> {
    /**
     * Context is resolved with the name "", the same key ServiceProviderFactory15 and
     * ServiceProviderFactory165 use. Threading comes from ISDKDispatchers rather than a named
     * CoroutineDispatcher, and the lookups run in argument order.
     */
    override fun invoke(): AndroidAttribution = AndroidAttribution(
        registry.resolveService(ServiceKey("", Context::class)) as Context,
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
    )
}
