/*
 * Yields a fresh AndroidHandleGatewayEventResponse typed as HandleGatewayEventResponse. With no
 * constructor arguments there is no registry to hold, so a single object serves as the factory.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.AndroidHandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

import kotlin.jvm.functions.Function0

internal object HandleGatewayEventResponseFactory : Function0<HandleGatewayEventResponse> {
    override fun invoke(): HandleGatewayEventResponse {
        return AndroidHandleGatewayEventResponse()
    }
}
