/*
 * Supplies JsonStorage from the module's publicJsonStorage method, the counterpart to the private
 * storage provider, with no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage
import kotlin.jvm.functions.Function0

internal class PublicJsonStorageProvider(private val moduleInstance: UnityAdsModule) : Function0<JsonStorage> {
    public override operator fun invoke(): JsonStorage = moduleInstance.publicJsonStorage()
}
