/*
 * A stateless singleton factory whose invoke constructs a new ConfigurationReader with no
 * arguments and no registry lookups.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
ConfigurationReader
*/
internal object ServiceProviderFactory161 : Lambda<ConfigurationReader>(0), Function0<ConfigurationReader> {
    override fun invoke(): ConfigurationReader = ConfigurationReader()
}
