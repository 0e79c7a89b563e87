/*
 * Wires GetOperativeEventApi to the operative event repository and to the GetOperativeEventRequest
 * builder, both fetched from the registry when invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

import kotlin.jvm.functions.Function0

internal class GetOperativeEventApiFactory(private val registry: ServicesRegistry) : Function0<GetOperativeEventApi> {
    override fun invoke(): GetOperativeEventApi {
        // The repository comes first and the request builder second, matching the constructor's
        // parameter order.
        return GetOperativeEventApi(registry.resolveService(ServiceKey("", OperativeEventRepository::class)) as OperativeEventRepository, registry.resolveService(ServiceKey("", GetOperativeEventRequest::class)) as GetOperativeEventRequest)
    }
}
