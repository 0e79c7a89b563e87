/*
 * A stateless singleton that constructs a new AndroidTcfDataSource on each call and exposes it
 * through the TcfDataSource interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidTcfDataSource
import com.unity3d.ads.core.data.datasource.TcfDataSource
import kotlin.jvm.functions.Function0

internal object TcfDataSourceProvider : Function0<TcfDataSource> {
    public override operator fun invoke(): TcfDataSource = AndroidTcfDataSource()
}
