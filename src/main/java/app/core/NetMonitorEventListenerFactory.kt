/*
 * Gives each OkHttp call its own NetMonitor, with AppViewModelFactory receiving the success and
 * error callbacks.
 */
package app.core

import com.quadalio.aihomework.data.network.monitor.NetMonitor
import okhttp3.Call
import okhttp3.EventListener

/**
 * 用于判断单个http请求的耗时和网络情况
 */
class NetMonitorEventListenerFactory() : EventListener.Factory {

    override fun create(call: Call): EventListener {
        return NetMonitor(AppViewModelFactory, false)
    }
}
