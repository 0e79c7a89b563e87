/*
 * Builds a CommonGetIsFileCache from the cache repository and the diagnostic event sender, the
 * same pair that CacheFileProvider and ClearCacheProvider pass to their constructors, in the same
 * order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class GetIsFileCacheProvider(
    private val registry: ServicesRegistry
) : () -> GetIsFileCache {
    override fun invoke(): GetIsFileCache {
        return CommonGetIsFileCache(
            registry.resolveService(ServiceKey("", CacheRepository::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}
