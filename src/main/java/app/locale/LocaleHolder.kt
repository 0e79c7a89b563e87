package app.locale

import android.os.Bundle
import org.json.JSONObject
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The app's locale and time zone, day and log-file stamps, and small JSON and file helpers. */
object LocaleHolder {

    @JvmField
    val locale: Locale = Locale.getDefault()

    @JvmStatic
    fun getTimeZone(): TimeZone = TimeZone.getDefault()

    /** The zone the log files are named in: the device's own. */
    @JvmStatic
    fun getLogTimeZone(): TimeZone = TimeZone.getDefault()

    /** The day of [millis] in [timeZone], as "yyyy-MM-dd". */
    @JvmStatic
    fun format(millis: Long, timeZone: TimeZone): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { this.timeZone = timeZone }.format(Date(millis))

    /** The day of [millis] in [timeZone] as the log files carry it in their names, "yyyyMMdd". */
    @JvmStatic
    fun formatTimestamp(millis: Long, timeZone: TimeZone): String =
        SimpleDateFormat("yyyyMMdd", Locale.US).apply { this.timeZone = timeZone }.format(Date(millis))

    /** Adds to [out] every file under [dir] whose name holds [stamp]. */
    @JvmStatic
    fun collectLogFiles(root: File, dir: File, out: MutableList<File>, stamp: String) {
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file.isDirectory) collectLogFiles(root, file, out, stamp)
            else if (file.name.contains(stamp)) out.add(file)
        }
    }

    /** Copies [input] into [target] and closes the stream. */
    @JvmStatic
    fun copyToFile(input: InputStream, target: File) {
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
    }

    @JvmStatic
    fun toMap(json: JSONObject): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        for (key in json.keys()) map[key] = json.get(key)
        return map
    }

    @JvmStatic
    fun toBundle(json: JSONObject): Bundle {
        val bundle = Bundle()
        for (key in json.keys()) bundle.putString(key, json.get(key).toString())
        return bundle
    }
}
