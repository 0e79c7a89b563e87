/*
 * Coordinates separate processes through an exclusive lock on process.lock in the given directory:
 * the constructor opens the stream, lock or tryLock take the channel lock, and unlock releases it
 * and closes the stream.
 */
package com.dradenor.nlog.core

import com.dradenor.base.ExceptionReporter
import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileLock

/**
 * @description:
 * 文件锁,用于区主进程间的同步
 */
class NLogFileLock(processDirPath: String) {

    private val lockFile = File(processDirPath, "process.lock")
    private var lockFileOutputStream: FileOutputStream? = null
    private var fileLock: FileLock? = null

    init {
        try {
            if (!lockFile.exists()) {
                lockFile.createNewFile()
            }
            // If this fails the stream stays null, so lock and tryLock simply return false.
            lockFileOutputStream = FileOutputStream(lockFile)
        } catch (e: Throwable) {
            ExceptionReporter.report(e)
        }
    }

    fun lock(): Boolean {
        return try {
            // Blocks until the lock is held.
            val lock = lockFileOutputStream?.channel?.lock()
            fileLock = lock
            lock != null
        } catch (e: Throwable) {
            ExceptionReporter.report(e)
            false
        }
    }

    fun tryLock(): Boolean {
        return try {
            // Null, hence false, when another process already holds the lock.
            val lock = lockFileOutputStream?.channel?.tryLock()
            fileLock = lock
            lock != null
        } catch (e: Throwable) {
            ExceptionReporter.report(e)
            false
        }
    }

    fun unlock() {
        try {
            fileLock?.release()
            // Closing the stream closes its channel, so this instance cannot lock again
            // afterwards.
            lockFileOutputStream?.close()
        } catch (e: Throwable) {
            ExceptionReporter.report(e)
        }
    }
}
