/*
 * Builds AndroidGetAdPlayerContext from the device-info and session repositories; unlike the other
 * providers here, it is typed to the concrete Android class rather than an interface, so consumers
 * receive that class directly.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdPlayerContext

internal class GetAdPlayerContextProvider(
    private val registry: ServicesRegistry
) : () -> AndroidGetAdPlayerContext {
    override fun invoke(): AndroidGetAdPlayerContext {
        return AndroidGetAdPlayerContext(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
            registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}
