/*
 * Creates a CommonCacheFile wired to the registry's CacheRepository and SendDiagnosticEvent, in
 * that constructor order, and builds a new instance on each call to invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class CacheFileProvider(
    private val registry: ServicesRegistry
) : () -> CacheFile {

    override fun invoke(): CacheFile {
        return CommonCacheFile(
            registry.resolveService(ServiceKey("", CacheRepository::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}
