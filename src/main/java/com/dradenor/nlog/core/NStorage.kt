package com.dradenor.nlog.core

import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Keeps the event lines in files under the app's files dir until they are sent. */
object NStorage {

    private const val DEFAULT_SEND_INTERVAL_SECONDS = 300L

    private val sender = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "nlog-send").apply { isDaemon = true }
    }

    /** The folder of this process: processes of the app keep separate files. */
    @JvmStatic
    fun dir(): File = File(NLog.context.filesDir, "nlog/" + NStoragePackageName()).apply { mkdirs() }

    private fun currentFile(): File = File(dir(), "events.log")

    /** Appends one line; the file lock keeps processes from writing at once. */
    @JvmStatic
    fun append(line: String) {
        val dir = dir()
        val lock = NLogFileLock(dir.path)
        val locked = lock.lock()
        try {
            currentFile().appendText(line + "\n")
        } finally {
            if (locked) lock.unlock()
        }
    }

    /**
     * Sends the stored files: the current one is closed off first, then each file that the
     * uploader takes is deleted. [force] also sends when the current file is small.
     */
    @JvmStatic
    fun sendMessage_scanDir(force: Boolean) {
        val dir = dir()
        val lock = NLogFileLock(dir.path)
        if (!lock.tryLock()) return
        try {
            val current = currentFile()
            if (current.exists() && (force || current.length() > 0)) {
                current.renameTo(File(dir, "events-" + System.currentTimeMillis() + ".log"))
            }
        } finally {
            lock.unlock()
        }
        val files = dir.listFiles { f -> f.name.startsWith("events-") }?.sortedBy { it.name } ?: return
        for (file in files) {
            if (!NStorageUploaderFactory().upload(file)) return
            file.delete()
        }
    }

    /** Schedules the next timed send ([immediate] sends now). */
    @JvmStatic
    fun startSendTime(immediate: Boolean) {
        val seconds = (NLog.get("sendInterval") as? Number)?.toLong() ?: DEFAULT_SEND_INTERVAL_SECONDS
        sender.schedule(NStorageSendTimeTask(true), if (immediate) 0 else seconds, TimeUnit.SECONDS)
    }
}
