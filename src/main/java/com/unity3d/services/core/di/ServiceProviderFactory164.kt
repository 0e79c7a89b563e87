/*
 * Supplies an AndroidWebViewClient from three ServicesRegistry entries, each keyed by class with
 * the name "".
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
AndroidWebViewClient (GetWebViewCacheAssetLoader, GetAdAssetLoader, GetCachedAsset)
*/
internal class ServiceProviderFactory164(private val registry: ServicesRegistry) : Lambda<AndroidWebViewClient>(0), Function0<AndroidWebViewClient> {
    /**
     * The three asset-related dependencies are resolved in constructor order.
     * ServiceProviderFactory165 asks the registry for an AndroidWebViewClient, so when the
     * registry maps that key here, this factory feeds that use case.
     */
    override fun invoke(): AndroidWebViewClient = AndroidWebViewClient(
        registry.resolveService(ServiceKey("", GetWebViewCacheAssetLoader::class)) as GetWebViewCacheAssetLoader,
        registry.resolveService(ServiceKey("", GetAdAssetLoader::class)) as GetAdAssetLoader,
        registry.resolveService(ServiceKey("", GetCachedAsset::class)) as GetCachedAsset
    )
}
