package com.quadalio.aihomework.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Watches the device's network and reports whether it is connected, once at start and on every
 * change; the last one started is [shared].
 */
class NetworkObserver(
    private val context: Context,
    val onNetworkStateChanged: (Boolean) -> Unit,
) {
    companion object {
        @JvmField
        var shared: NetworkObserver? = null

        /** Whether the current network is Wi-Fi, as last read. */
        @JvmStatic
        var isWifi = false
    }

    fun start() {
        shared = this
        update()
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return
        manager.registerDefaultNetworkCallback(NetworkStateCallback(this))
    }

    /** Reads the current network and reports it. */
    fun update() {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork)
        isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        onNetworkStateChanged(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
    }
}
