/*
 * Keeps the set of currently available networks and tells the NetworkObserver whether any remain.
 * Each onAvailable reports true, while onLost reports true only if another network is still in the
 * set.
 */
package com.quadalio.aihomework.utils

import android.net.ConnectivityManager
import android.net.Network
import androidx.collection.ArraySet
import app.log.Logger2 as Logger
class NetworkStateCallback(val networkObserver: NetworkObserver) : ConnectivityManager.NetworkCallback() {

    /**
     * Because a set holds each network only once, repeated onAvailable calls for the same network
     * are cleared by a single onLost.
     */
    val availableNetworks = ArraySet<Network>(0)

    override fun onAvailable(network: Network) {
        Logger.log("NetworkObserver", "onAvailable")
        availableNetworks.add(network)
        networkObserver.onNetworkStateChanged.invoke(true)
    }

    override fun onLost(network: Network) {
        Logger.log("NetworkObserver", "onLost")
        availableNetworks.remove(network)
        networkObserver.onNetworkStateChanged.invoke(availableNetworks.isNotEmpty())
    }
}
