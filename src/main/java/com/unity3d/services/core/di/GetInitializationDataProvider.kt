/*
 * Builds AndroidGetInitializationData from the initialization payload service and the
 * universal-request shared data service, both resolved from the registry. The type it returns is
 * also a dependency of the header-bidding token builder in this package.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationData
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class GetInitializationDataProvider(
    private val registry: ServicesRegistry
) : () -> GetInitializationData {
    override fun invoke(): GetInitializationData {
        return AndroidGetInitializationData(
            registry.resolveService(ServiceKey("", GetInitializationRequestPayload::class)),
            registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class))
        )
    }
}
