/*
 * Does nothing unless built with isWifi true; if the onlywifi setting is on, it also needs a
 * connected Wi-Fi link, then calls sendMessage_scanDir and startSendTime on NStorage, both with
 * false.
 */
package com.dradenor.nlog.core

import com.dradenor.nlog.utils.NetUtils

class NStorageSendTimeTask(private val isWifi: Boolean) : Runnable {

    override fun run() {
        val onlyWifi = NLog.safeBoolean(NLog.get("onlywifi"), false)
        if (!isWifi) {
            return
        }
        if (onlyWifi) {
            if (!NetUtils.isWifiConnected(NLog.context)) {
                return
            }
        }
        NStorage.run {
            sendMessage_scanDir(false)
            startSendTime(false)
        }
    }
}
