/*
 * A singleton factory that hands out a new CommonGetCacheDirectory on each invoke and needs
 * nothing from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetCacheDirectory
import com.unity3d.ads.core.domain.GetCacheDirectory

internal object GetCacheDirectoryFactory : Function0<GetCacheDirectory> {
    override fun invoke(): GetCacheDirectory {
        return CommonGetCacheDirectory()
    }
}
