/*
 * Callback receiving network changes as one of the three integer state codes below.
 */
package com.tencent.bugly.common.network

interface INetworkStateListener {
    companion object {
        const val WIFI = 1
        const val MOBILE = 2
        const val DISCONNECTED = 3
    }
    /**
     * 当网络状态发生变化时会调用
     */
    fun onNetworkStateChanged(newNetState: Int)
}
