/*
 * AsyncTask that downloads uriStr into destFile in the background and passes the file to onSuccess
 * on the main thread only when the transfer succeeds. doInBackground delegates to downloadFile,
 * and its Boolean result drives onPostExecute.
 */
package app.utils2

import android.os.AsyncTask
import app.crash.CrashGuard
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class FileDownloadTask(
	val uriStr: String,
	val destFile: File,
	val onSuccess: ReportBuilder
) : AsyncTask<Any?, Any?, Any?>() {
	fun downloadFile(vararg args: String): Boolean? {
		if (CrashGuard.isTracked(this)) {
			return null
		}
		return try {
			try {
				val url = URL(uriStr)
				val c = url.openConnection()
				val len = c.contentLength

				val input = DataInputStream(url.openStream())

				val out = DataOutputStream(FileOutputStream(destFile))

				val buffer = ByteArray(8192)
				// An unknown length (-1) means reading until end of stream. For a length of 20000,
				// reads of 8192, 8192 and 3616 bytes bring remaining down to 0.
				var remaining = if (len >= 0) len.toLong() else Long.MAX_VALUE
				while (remaining > 0) {
					val n = input.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
					if (n < 0) {
						break
					}
					out.write(buffer, 0, n)
					remaining -= n
				}
				input.close()

				out.flush()
				out.close()

				// A known length that ends short, for example after 10000 of 20000 bytes, deletes
				// the partial file and reports false.
				if (len >= 0 && remaining > 0) {
					destFile.delete()
					false
				}
				else {
					true
				}
			}
			catch (ignored: java.lang.Exception) {
				false
			}
		}
		catch (e: Throwable) {
			CrashGuard.handleThrowable(this, e)
			null
		}
	}

	override fun doInBackground(vararg uris: Any?): Any? {
		if (CrashGuard.isTracked(this)) {
			return null
		}
		return try {
			downloadFile(*uris.map { it.toString() }.toTypedArray())
		}
		catch (e: Throwable) {
			CrashGuard.handleThrowable(this, e)
			null
		}
	}

	override fun onPostExecute(result: Any?) {
		if (CrashGuard.isTracked(this)) {
			return
		}
		try {
			// A null result fails this cast, and the outer catch hands the error to CrashGuard, so
			// onSuccess is skipped.
			val succeeded = result as Boolean
			if (!CrashGuard.isTracked(this) && succeeded) {
				try {
					onSuccess.onSuccess(destFile)
				}
				catch (e: Throwable) {
					CrashGuard.handleThrowable(this, e)
				}
			}
		}
		catch (e: Throwable) {
			CrashGuard.handleThrowable(this, e)
		}
	}
}
