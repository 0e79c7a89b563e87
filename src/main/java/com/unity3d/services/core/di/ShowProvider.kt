/*
 * Builds AndroidShow from the ad repository, the GameServerIdReader configuration reader and the
 * diagnostic event sender, all resolved from the registry and passed in constructor order on each
 * invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show

internal class ShowProvider(
    private val registry: ServicesRegistry
    ) : () -> Show {

    override fun invoke(): Show {
        return AndroidShow(
            registry.resolveService(ServiceKey("", AdRepository::class)),
            registry.resolveService(ServiceKey("", GameServerIdReader::class)),
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}
