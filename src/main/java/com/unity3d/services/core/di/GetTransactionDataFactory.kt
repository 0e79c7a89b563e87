/*
 * Provides GetTransactionData through its Android implementation, AndroidGetTransactionData, which
 * receives the registered GetByteStringId.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

import kotlin.jvm.functions.Function0

/**
 * The declared return type is the interface, so the concrete class can be changed in this one
 * place.
 */
internal class GetTransactionDataFactory(private val registry: ServicesRegistry) : Function0<GetTransactionData> {
    override fun invoke(): GetTransactionData {
        return AndroidGetTransactionData(registry.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId)
    }
}
