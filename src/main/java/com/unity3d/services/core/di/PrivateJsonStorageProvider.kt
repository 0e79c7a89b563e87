/*
 * Forwards each call to the module's privateJsonStorage method and takes nothing from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage
import kotlin.jvm.functions.Function0

internal class PrivateJsonStorageProvider(private val moduleInstance: UnityAdsModule) : Function0<JsonStorage> {
    public override operator fun invoke(): JsonStorage = moduleInstance.privateJsonStorage()
}
