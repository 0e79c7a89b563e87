/*
 * Supplies a CacheRepository by resolving five dependencies from the ServicesRegistry and passing
 * them to AndroidCacheRepository in constructor order. These are the IO dispatcher, the directory
 * lookup, file creation, the remote-qualified CacheDataSource and the Android Context.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.data.repository.AndroidCacheRepository
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CreateFile
import com.unity3d.ads.core.domain.GetCacheDirectory
import kotlinx.coroutines.CoroutineDispatcher

internal class CacheRepositoryFactory(private val registry: ServicesRegistry) : Function0<CacheRepository> {
    override fun invoke(): CacheRepository {
        // Every call builds a new repository, and the argument order must match the
        // AndroidCacheRepository constructor.
        return AndroidCacheRepository(
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", GetCacheDirectory::class)) as GetCacheDirectory,
            registry.resolveService(ServiceKey("", CreateFile::class)) as CreateFile,
            registry.resolveService(ServiceKey("remote", CacheDataSource::class)) as CacheDataSource,
            registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
