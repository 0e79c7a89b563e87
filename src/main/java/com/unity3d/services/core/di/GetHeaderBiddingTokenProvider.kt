/*
 * Wraps the BuildHeaderBiddingToken resolved from the registry in a CommonGetHeaderBiddingToken,
 * so callers get the token getter without depending directly on the builder's nine collaborators.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken

internal class GetHeaderBiddingTokenProvider(
    private val registry: ServicesRegistry
) : () -> GetHeaderBiddingToken {
    override fun invoke(): GetHeaderBiddingToken {
        return CommonGetHeaderBiddingToken(
            registry.resolveService(ServiceKey("", BuildHeaderBiddingToken::class))
        )
    }
}
