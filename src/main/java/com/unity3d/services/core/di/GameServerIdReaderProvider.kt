/*
 * Builds a GameServerIdReader on each call, backed by the JsonStorage that the registry holds
 * under the "PUBLIC" name rather than any other JsonStorage entry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.services.core.misc.JsonStorage
import kotlin.jvm.functions.Function0

internal class GameServerIdReaderProvider(private val registry: ServicesRegistry) :
        Function0<GameServerIdReader> {
    public override operator fun invoke(): GameServerIdReader = GameServerIdReader(
            registry.resolveService(ServiceKey("PUBLIC", JsonStorage::class)) as JsonStorage)
}
