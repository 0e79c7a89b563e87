/*
 * A stateless singleton provider that constructs a new CronetEngineBuilderFactory on every call,
 * with no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.network.core.CronetEngineBuilderFactory
import kotlin.jvm.functions.Function0

internal object CronetEngineBuilderFactoryProvider : Function0<CronetEngineBuilderFactory> {
    public override operator fun invoke(): CronetEngineBuilderFactory = CronetEngineBuilderFactory()
}
