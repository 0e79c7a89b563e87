/*
 * A singleton factory with no registry and no state. Each invoke builds a fresh
 * GatewayStoreExceptionHandler and returns it typed as the StoreExceptionHandler interface.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/*
GatewayStoreExceptionHandler
*/
internal object ServiceProviderFactory159 : Lambda<StoreExceptionHandler>(0), Function0<StoreExceptionHandler> {
    override fun invoke(): StoreExceptionHandler = GatewayStoreExceptionHandler()
}
