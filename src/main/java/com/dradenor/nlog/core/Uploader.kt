package com.dradenor.nlog.core

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Posts one file of event lines to the "uploadUrl" setting; without one nothing is sent. */
class Uploader {
    fun upload(file: File): Boolean {
        val url = NLog.get("uploadUrl") as? String ?: return false
        return try {
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.connectTimeout = 10_000
            conn.readTimeout = 10_000
            conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8")
            conn.outputStream.use { it.write(file.readBytes()) }
            val ok = conn.responseCode in 200..299
            conn.disconnect()
            ok
        } catch (e: Exception) {
            false
        }
    }
}
