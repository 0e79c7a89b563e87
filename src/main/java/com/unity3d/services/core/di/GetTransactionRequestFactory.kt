/*
 * Returns CommonGetTransactionRequest as the GetTransactionRequest implementation. It gives that
 * class the DeviceInfoRepository resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

import kotlin.jvm.functions.Function0

internal class GetTransactionRequestFactory(private val registry: ServicesRegistry) : Function0<GetTransactionRequest> {
    override fun invoke(): GetTransactionRequest {
        // Only the device info repository is needed, and the result is typed as the interface
        // rather than the concrete class.
        return CommonGetTransactionRequest(registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository)
    }
}
