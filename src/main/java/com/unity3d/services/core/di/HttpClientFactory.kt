/*
 * Turns the registered HttpClientProvider into a ready HttpClient, using runBlocking so that
 * callers get the client synchronously.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HttpClientProvider
import com.unity3d.services.core.network.core.HttpClient
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.runBlocking

internal class HttpClientFactory(private val registry: ServicesRegistry) : Function0<HttpClient> {
    // Blocks the calling thread until the provider has built the client.
    public override operator fun invoke(): HttpClient = runBlocking(EmptyCoroutineContext) {
        // The provider is looked up again on each call and invoked inside the runBlocking scope,
        // and any exception it throws is rethrown out of invoke.
        return@runBlocking (registry.resolveService(ServiceKey("", HttpClientProvider::class)) as
                HttpClientProvider).invoke()
    }
}
