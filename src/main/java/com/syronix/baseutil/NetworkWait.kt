package com.syronix.baseutil

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.core.ServiceLocator
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/** Waits until the device has a network, for at most [timeoutMillis]; returns whether it has one. */
suspend fun waitNetwork(timeoutMillis: Long): Boolean = withTimeoutOrNull(timeoutMillis) {
    val manager = ServiceLocator.appContext.getSystemService(ConnectivityManager::class.java)
    while (manager?.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
    ) {
        delay(100)
    }
    true
} ?: false
