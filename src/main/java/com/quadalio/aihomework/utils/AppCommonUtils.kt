/*
 * Holds shared helpers plus a little shared state: language-gated dot-name checks, a re-answer
 * subscription prompt, bitmap decoding, sampling, rotating, cropping and saving, URI query and
 * file-name reading, window-inset and navigation-bar measurement, styled text and toasts. The
 * re-answer prompt works from two JSON records in AppPreferences: the click counter that
 * recordReAnswerClick writes and the daily shown record that checkReAnswerShowLimit keeps.
 * showReAnswerDialogIfEligible first calls checkReAnswerShowLimit with type 3 to test the daily
 * cap, then calls it with type 7 after a dialog is shown to count it. The mutable fields
 * currentLanguage and lastClickTime live on the object, so every caller shares them. The sampled
 * decoders read bounds with inJustDecodeBounds before decoding again with a sample size, and many
 * helpers turn failures into null, false, 0 or a default instead of throwing.
 */
package com.quadalio.aihomework.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.Bitmap.Config
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.analytics.AnalyticsTracker
import globals.AppGlobals
import app.camera3.DebugInfo
import globals.AppGlobals as AppContextHolder
import app.core.ServiceLocator
import app.dialogs.ReanswerSubscribeDialog
import app.hotupdate.FePage
import app.hotupdate.FeRouterHelper
import app.hybrid.ResultCallback
import util.IoUtils.closeQuietly
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.chat.LogUtil2 as LogUtil
import density.DensityUtils as ScreenHelper
import toast.ToastUtil as ToastHelper
import app.user.UserManager
import com.quadalio.aihomework.views.LiteralTextValue
import com.quadalio.aihomework.views.Quintuple
import com.dradenor.base.ExceptionReporter
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

object AppCommonUtils {
    /**
     * Allowed currentLanguage values for GUC_007 and GUC_013 in isDotNameAllowed.
     */
    @JvmField
    val guc007Codes = arrayOf("0", "1", "2", "3", "4", "5", "6", "8")
    /**
     * Allowed currentLanguage values for HFS_001.
     */
    @JvmField
    val hfs001Codes = arrayOf("0", "1", "2", "3", "7", "8", "9", "10")
    /**
     * Allowed currentLanguage values for GUB_089.
     */
    @JvmField
    val gub089Codes = arrayOf("0", "1", "2", "4", "5", "6")
    /**
     * Compared against the code arrays by isDotNameAllowed; changed through setCurrentLanguage or
     * by direct field access from Java.
     */
    @JvmField
    var currentLanguage: String = ""
    /**
     * Time of the last click accepted by isDoubleClick, in SystemClock.elapsedRealtime
     * milliseconds; a rejected click leaves it unchanged.
     */
    @JvmField
    var lastClickTime = 0L

    @JvmField
    var lastCheckTime = 0L

    // --- Dot name allowed experiments ---
    @JvmStatic
    fun isDotNameAllowed(dotName: String): Boolean {
        // Returns true only when the dot name is one of the four listed and currentLanguage
        // appears in that name's array: GUB_089 with "3" gives false because gub089Codes lacks
        // "3", while HFS_001 with "3" gives true.
        return when (dotName) {
            "GUB_089" -> gub089Codes.contains(currentLanguage)
            "HFS_001" -> hfs001Codes.contains(currentLanguage)
            "GUC_007", "GUC_013" -> guc007Codes.contains(currentLanguage)
            else -> false
        }
    }

    /**
     * Changes which gated dot names isDotNameAllowed accepts.
     */
    @JvmStatic
    fun setCurrentLanguage(language: String) {
        currentLanguage = language
    }

    // --- Service check ---
    @JvmStatic
    fun isServiceRunning(className: String): Boolean {
        // Returns false when the activity service can't be obtained; otherwise scans at most 100
        // entries from getRunningServices and compares fully qualified class names exactly.
        val manager =
            AppContextHolder.context.getSystemService("activity") as ActivityManager?
                ?: return false
        for (info in manager.getRunningServices(100)) {
            if (info.service.className == className) return true
        }
        return false
    }

    // --- Re-answer dialog logic ---
    @JvmStatic
    fun showReAnswerDialogIfEligible() {
        // 读本地点击计数
        val stuckCount = ServiceLocator.gson.fromJson(
            AppPreferences.reAnswerDialogShowData, StuckLimitData::class.java
        ).countAtDay

        Log.e("reAnswer", "judgeReAnswerDialog: ========countAtDay->${stuckCount}")
        // The click being handled counts as one more than the stored click count, so a stored 2
        // gives 3.
        val curReAnswerCount = stuckCount + 1
        Log.e("reAnswer", "judgeReAnswerDialog: ========countAtDay->${curReAnswerCount}")

        // VIP 用户不弹窗
        if (UserManager.getUser()?.vipStatus == 1) return

        // A missing config stops here, and a zero for any of the three limits disables the prompt;
        // the zero click-count test also keeps the later modulo from dividing by zero.
        val cfg = AppPreferences.initConfig?.reanswerConf ?: return
        if (cfg.showReanswerPopLifeLimit == 0 ||
            cfg.showReanswerPopClickCount == 0 ||
            cfg.showReanswerPopDayLimit == 0
        ) return

        // 累计
        if (AppPreferences.reanswerAlterTotalCount >= cfg.showReanswerPopLifeLimit) return

        // 每天上限（true 表示允许继续；false 表示超限）
        if (!checkReAnswerShowLimit(3)) {
            // Reached when the daily cap is hit; the call above passed 3, whose bit 4 is clear, so
            // it tested the cap without adding to today's shown count.
            Log.e("reAnswer", "judgeReAnswerDialog: ========allowContinue->false")
            return
        }

        // 点击频率条件
        val condition = (curReAnswerCount % cfg.showReanswerPopClickCount == 0)

        // condition is true on every Nth click, N being showReanswerPopClickCount: with N = 3,
        // click counts 3, 6 and 9 show the dialog and the others don't.
        Log.e("reAnswer", "judgeReAnswerDialog: ========condition->${condition}")

        if (condition) {
            // Nothing is shown or counted when no activity is resumed, and the resumed activity
            // must be an AppCompatActivity for the cast to succeed.
            ActivityTracker.getResumedActivity()?.let { context ->
                ReanswerSubscribeDialog()
                    .show((context as AppCompatActivity).getSupportFragmentManager(), "")
                // Type 7 has bit 4 set, so this adds the shown dialog to today's count, and the
                // lifetime total rises with it.
                checkReAnswerShowLimit(7)
                AppPreferences.reanswerAlterTotalCount += 1
            }
        }
    }

    // Bit 4 of types means the daily count is increased by one.
    @JvmStatic
    fun checkReAnswerShowLimit(types: Int): Boolean {
        val reAnswerLimitDataStr = AppPreferences.stuckPointReAnswerLimitData
        // The default of 1 only reaches the log, since a missing reanswerConf returns false just
        // below.
        val maxChatCountAtDay = AppPreferences.initConfig?.reanswerConf?.showReanswerPopDayLimit ?: 1
        val isNeedCountPlus1 = (types and 4) != 0
        if (AppPreferences.initConfig?.reanswerConf == null) return false
        if (maxChatCountAtDay == 0) return false

        // Days are compared by day of the year only, so the stored record resets whenever this
        // value differs from the stored one.
        val now = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        var data = StuckLimitData(now, 0)

        // With no stored record, the fresh record (today, 0) is saved and true is returned,
        // whatever bit 4 says.
        if (reAnswerLimitDataStr.isNotBlank()) {
            data = ServiceLocator.gson.fromJson(
                reAnswerLimitDataStr, StuckLimitData::class.java
            )
            LogUtil.log(
                "reAnswer",
                "stuckPoint -> checkReAnswerShowDialogLimitData# maxChatCountAtDay:" +
                        "$maxChatCountAtDay, curCount:${data.countAtDay + 1}, alreadyCacheCount:" +
                        "${data.countAtDay}, isNeedCountPlus1:${isNeedCountPlus1}"
            )
            // A new day resets the count, to 1 when this call counts a show, and allows the show
            // without testing the cap.
            if (now != data.day) {
                data.day = now
                data.countAtDay = if (isNeedCountPlus1) 1 else 0
                saveReAnswerShowLimitData(data)
                return true
            } else {
                // Same day: with a cap of 2 and a stored count of 2 this returns false without
                // saving; with a stored count of 1 and bit 4 set, the count becomes 2 and true is
                // returned.
                if (data.countAtDay >= maxChatCountAtDay) return false
                if (isNeedCountPlus1) data.countAtDay += 1
            }
        } else {
            LogUtil.log(
                "reAnswer",
                "stuckPoint -> checkLimitData# maxChatCountAtDay:${maxChatCountAtDay}, first set countAtDay = 1"
            )
        }

        // Reached for an empty store or for the same day under the cap, saving any increment made
        // above.
        saveReAnswerShowLimitData(data)
        return true
    }

    @JvmStatic
    fun recordReAnswerClick() {
        val json = AppPreferences.reAnswerDialogShowData
        // Uses the same day-of-year rule as checkReAnswerShowLimit, but writes the click counter
        // that showReAnswerDialogIfEligible reads.
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        var data = StuckLimitData(currentDay, 0)  // countAtDay 初始为 0
        LogUtil.log("reAnswer", "reAnswerClickCount ->" + data)

        if (json.isNotBlank()) {
            data = ServiceLocator.gson.fromJson(json, StuckLimitData::class.java)
            LogUtil.log("reAnswer", "reAnswerClickCount ->" + data)
            if (currentDay != data.day) {
                data.day = currentDay
                data.countAtDay = 1   // 新的一天，本次点击计为 1
                saveReAnswerClickData(data)
                return
            } else {
                data.countAtDay += 1  // countAtDay + 1
            }
        }
        // 首次没有数据时，直接保存 countAtDay=0
        saveReAnswerClickData(data)
    }

    @JvmStatic
    fun saveReAnswerClickData(data: StuckLimitData) {
        // Writes the click counter key, separate from stuckPointReAnswerLimitData, so clicks and
        // shown dialogs are counted apart.
        val newJson = ServiceLocator.gson.toJson(data)
        AppPreferences.reAnswerDialogShowData = newJson
    }

    @JvmStatic
    fun saveReAnswerShowLimitData(data: StuckLimitData) {
        // Writes the daily shown record that checkReAnswerShowLimit reads back on its next call.
        val newJson = ServiceLocator.gson.toJson(data)
        AppPreferences.stuckPointReAnswerLimitData = newJson
    }

    @JvmStatic
    fun String.wrapAsText(): LiteralTextValue = LiteralTextValue(this)

    @JvmName("wrapTextOf")
    fun wrapAsText(value: String): LiteralTextValue = LiteralTextValue(value)

    @JvmStatic
    fun inputStream2ByteArray(inputStream: InputStream?): ByteArray? {
        // Reads 1024-byte chunks until read returns -1, then closes both streams; any Throwable,
        // including a null stream failing the !! check, yields null instead of a partial array.
        return try {
            val output = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var index = 0
            while (true) {
                val length = inputStream!!.read(buffer)
                if (length == -1) {
                    break
                }
                LogUtil.log("GalleryUtils", "readStream index = $index, len = $length")
                output.write(buffer, 0, length)
                index++
            }
            output.close()
            inputStream!!.close()
            output.toByteArray()
        } catch (e: Throwable) {
            null
        }
    }

    @JvmStatic
    fun reportThrowable(e: Throwable) {
        // The reported Throwable's message is the current epoch milliseconds, a colon and
        // DebugInfo's dump, with e kept as the cause so its stack trace travels with it.
        val s = StringBuilder(System.currentTimeMillis().toString() + ':' + DebugInfo.INSTANCE.dump())
        if (!TextUtils.isEmpty(null as CharSequence?)) {
            s.append(null as String?)
        }
        ExceptionReporter.report(Throwable(s.toString(), e))
    }

    @JvmStatic
    fun enableFlag(listener: BooleanListener) {
        // Always answers true, synchronously on the caller's thread.
        listener.onResult(true)
    }

    // Keeps the view's own bottom padding and re-applies padding whenever the window insets change.
    @JvmStatic
    fun applyBottomInsetPadding(view: View) {
        val paddingBottomCallback: (Int) -> Unit = {}
        // The padding values are read once, before any inset pass runs, and handed to the listener
        // as fixed values along with a no-op callback.
        val paddingBottom = view.paddingBottom
        val paddingStart = ViewCompat.getPaddingStart(view)
        val paddingEnd = ViewCompat.getPaddingEnd(view)
        ViewCompat.setOnApplyWindowInsetsListener(
            view,
            PaddingInsetsListener(paddingStart, paddingEnd, paddingBottom, paddingBottomCallback)
        )
        // Asks for an insets dispatch now, so the listener runs without waiting for the next
        // change in the window insets.
        ViewCompat.requestApplyInsets(view)
    }

    // --- Window insets / crop helpers ---
    @JvmStatic
    fun getWindowBottomInset(win: Window?): Int {
        // Stays 0 for a null window or when the decor view has no root insets yet, as before it is
        // attached; otherwise it is the bottom edge of the system-bar insets.
        var bottomInset = 0
        if (win != null) {
            val decorView = win.getDecorView()
            val rootWindowInsets = decorView.getRootWindowInsets()
            if (rootWindowInsets != null) {
                val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(
                    rootWindowInsets, null
                )
                bottomInset =
                    windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                        .bottom
            }
        }
        return bottomInset
    }

    @JvmStatic
    fun cropBitmapToPath(source: Bitmap?, path: Path?): Bitmap? {
        var targetW: Int
        var targetH: Int
        var out: Bitmap? = null
        // Null or recycled sources give null. Without a path the bounds stay empty at (0,0), so
        // the whole source is copied; with a path the output has the size of the path's bounds,
        // truncated to whole pixels.
        if (source != null && !source.isRecycled) {
            targetW = source.getWidth()
            targetH = source.getHeight()
            val bounds = RectF()
            if (path != null) {
                path.computeBounds(bounds, true)
            }
            if (path != null) {
                val bw = bounds.width()
                val bh = bounds.height()
                targetW = bw.toInt()
                targetH = bh.toInt()
                // Moves the path to the origin so it lines up with the output canvas; it is moved
                // back at the end because this mutates the caller's Path object.
                path.offset(-bounds.left, -bounds.top)
            }

            // A path with zero width or height gives null.
            if (targetW > 0 && targetH > 0) {
                out = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(out)
                val src = Rect()
                // For bounds (10,20)-(110,70) the output is 100x50, and src (10,20,110,70) is
                // mapped onto dst (0,0,100,50).
                src.set(bounds.left.toInt(), bounds.top.toInt(), bounds.left.toInt() + targetW, bounds.top.toInt() + targetH)
                val dst = Rect()
                dst.set(0, 0, targetW, targetH)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                if (path != null) {
                    paint.setAntiAlias(true)
                    canvas.setDrawFilter(PaintFlagsDrawFilter(0, 3))
                    canvas.drawPath(path, paint)
                    // The path is painted first as a mask; with SRC_IN, the bitmap drawn next
                    // keeps its pixels only where the path was painted and leaves the rest
                    // transparent.
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
                    path.setFillType(Path.FillType.EVEN_ODD)
                }
                if (!source.isRecycled()) {
                    canvas.drawBitmap(source, src, dst, paint)
                }
                if (path != null) {
                    path.offset(bounds.left, bounds.top)
                }
            }
        }
        return out
    }

    // --- Bitmap save / rotate / decode ---
    @JvmStatic
    fun compressBitmapToFile(source: Bitmap, dest: File, format: CompressFormat, quality: Int, srcPath: String) {
        try {
            // Write errors are only logged; the read-back below decides whether a retry is needed.
            FileOutputStream(dest).use { stream ->
                source.compress(format, quality, stream)
            }
        } catch (t: Throwable) {
            LogUtil.log("SearchAIBitmapUtils", "compressBitmap1 error: " + t.message)
        }

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // Bounds-only decode of the written file: outWidth stays at or below 0 when the file can't
        // be decoded.
        BitmapFactory.decodeFile(dest.absolutePath, options)
        LogUtil.log("SearchAIBitmapUtils", "compressBitmap2 format: $format")

        // The written file could not be read back: retry with the source file's own format.
        if (options.outWidth <= 0) {
            val options2 = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            BitmapFactory.decodeFile(srcPath, options2)

            // JPEG is the default; the source file's MIME type picks PNG or WEBP, checked in that
            // order, so image/png gives PNG.
            var format2 = CompressFormat.JPEG

            val mimeType = options2.outMimeType
            if (!TextUtils.isEmpty(mimeType)) {
                when {
                    mimeType.contains("png") -> format2 = CompressFormat.PNG
                    mimeType.contains("webp") -> format2 = CompressFormat.WEBP
                }
            }
            // Records the retry format as an analytics event before rewriting.
            AnalyticsTracker.logNlogParams("compressBitmapError", "format", format2.toString())
            try {
                FileOutputStream(dest).use { stream ->
                    source.compress(format2, quality, stream)
                }
            } catch (e: FileNotFoundException) {
                LogUtil.log("SearchAIBitmapUtils", "compressBitmap3 error: " + e.message)
            } catch (e: IOException) {
                LogUtil.log("SearchAIBitmapUtils", "compressBitmap4 error: " + e.message)
            }
        }
    }

    @JvmStatic
    fun compressBitmapQuietly(source: Bitmap, dest: File, format: CompressFormat, srcPath: String) {
        // Uses the same write, read-back and format retry as compressBitmapToFile, at quality 100
        // and with nothing logged or tracked.
        try {
            FileOutputStream(dest).use { stream ->
                source.compress(format, 100, stream)
            }
        } catch (ignored: Throwable) {
            // ignored
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(dest.absolutePath, options)

        if (options.outWidth <= 0) {
            var format2 = CompressFormat.JPEG

            val options1 = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(srcPath, options1)
            val mimeType = options1.outMimeType
            if (!TextUtils.isEmpty(mimeType)) {
                if (mimeType.contains("png")) {
                    format2 = CompressFormat.PNG
                } else if (mimeType.contains("webp")) {
                    format2 = CompressFormat.WEBP
                }
            }

            try {
                FileOutputStream(dest).use { stream ->
                    source.compress(format2, 100, stream)
                }
            } catch (ignored: IOException) {
            }
        }
    }

    @JvmStatic
    fun saveRotatedJpeg(data: ByteArray, rotation: Int, path: String): Boolean {
        var saved = false
        // Returns false when the bytes can't be decoded.
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: return false
        val matrix = Matrix().apply { setRotate(rotation.toFloat()) }
        // Each OutOfMemoryError halves both axes again on the same matrix: a 4000x3000 image at 90
        // degrees is tried as 3000x4000, then 1500x2000, 750x1000 and 375x500.
        val rotated = try {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: OutOfMemoryError) {
            reportThrowable(e)
            try {
                matrix.postScale(0.5f, 0.5f)
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (e2: OutOfMemoryError) {
                reportThrowable(e2)
                try {
                    matrix.postScale(0.5f, 0.5f)
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                } catch (e3: OutOfMemoryError) {
                    try {
                        matrix.postScale(0.5f, 0.5f)
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    } catch (e4: OutOfMemoryError) {
                        reportThrowable(e4)
                        null
                    }
                }
            }
        }

        // If all four attempts fail, the unrotated decode is written instead.
        val finalBitmap = rotated ?: bitmap
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(path)
            // The result is what compress returns; an IOException leaves it false.
            saved = finalBitmap.compress(CompressFormat.JPEG, 100, stream)
        } catch (e: IOException) {
            reportThrowable(e)
        } finally {
            closeQuietly(stream)
        }
        return saved
    }

    @JvmStatic
    fun rotateBitmap(source: Bitmap?, degrees: Int): Bitmap? {
        var result = source
        // Rotates about the centre. The source comes back unchanged for 0 degrees, for a null or
        // recycled source, or after any failure in createBitmap; it is never recycled here.
        if (degrees != 0 && source != null && !source.isRecycled) {
            val matrix = Matrix().apply {
                setRotate(degrees.toFloat(), source.getWidth() / 2.toFloat(), source.getHeight() / 2.toFloat())
            }
            try {
                val rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true)
                // createBitmap can hand back the source itself, for instance for an identity
                // matrix, so only a distinct bitmap replaces it.
                if (source != rotated) result = rotated
            } catch (ignored: Throwable) {
                // ignored
            }
        }
        return result
    }

    @JvmStatic
    fun writeBytesToFile(path: String, bytes: ByteArray?): FileWriteResult {
        // success is set only after close succeeds; any failure, including null bytes, leaves it
        // false, puts the path and error into message and reports the exception.
        val res = FileWriteResult()
        var out: BufferedOutputStream? = null
        try {
            out = BufferedOutputStream(FileOutputStream(path))
            out.write(bytes, 0, bytes!!.size)
            out.close()
            res.success = true
        } catch (e: Exception) {
            res.message = "write " + path + " with Err: " + e.message
            reportThrowable(e)
        } finally {
            closeQuietly(out)
        }
        return res
    }

    @JvmStatic
    fun setStyledText(view: TextView, vararg textStyles: Quintuple<String, Int, String, String, Int>) {
        // Each Quintuple is text, size in dp (AbsoluteSizeSpan with dip = true), color, fallback
        // color and a style flag; each span covers just the text appended in that pass, from
        // builder.length - text.length to builder.length.
        val builder = SpannableStringBuilder()

        for (part in textStyles) {
            val text = part.component1()
            val textSize = part.component2()
            val color = part.component3()
            val fallbackColor = part.component4()
            val fontStyle = part.component5()
            builder.append(text)
            builder.setSpan(
                    AbsoluteSizeSpan(textSize, true),
                    builder.length - text.length,
                    builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // falls back to the second color when the first one can't be parsed
            runCatching {
                builder.setSpan(
                        ForegroundColorSpan(Color.parseColor(color.trim())),
                        builder.length - text.length,
                        builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }.onFailure {
                // If the fallback string can't be parsed either, parseColor's
                // IllegalArgumentException escapes this method.
                builder.setSpan(
                        ForegroundColorSpan(Color.parseColor(fallbackColor.trim())),
                        builder.length - text.length,
                        builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Only 1 maps to StyleSpan(1), which is Typeface.BOLD; every other value gives NORMAL.
            val style = if (fontStyle == 1) 1 else 0
            builder.setSpan(StyleSpan(style),
                    builder.length - text.length,
                    builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.setText(builder)
    }

    @JvmStatic
    fun isDoubleClick(): Boolean {
        // A click within 500 ms of the last accepted one counts as a double click and doesn't move
        // lastClickTime: clicks at 1000, 1300 and 1600 ms give false, true, false, since 1600 is
        // measured from 1000.
        val curTime = SystemClock.elapsedRealtime()
        if (abs(curTime - lastClickTime) < 500) {
            return true
        }
        lastClickTime = curTime
        return false
    }

    @JvmStatic
    fun applyBoldStroke(textView: TextView?) {
        if (textView == null) {
            return
        }
        val paint: Paint? = textView.getPaint()
        if (paint == null) {
            return
        }
        // Stroking the glyph outlines as well as filling them thickens the text by the 1 px
        // stroke; a null view or paint is ignored.
        paint.setStrokeWidth(1.0f)
        paint.setStyle(Paint.Style.FILL_AND_STROKE)
    }

    @JvmStatic
    fun canResolveIntent(act: Activity, it: Intent?): Boolean {
        if (it == null) {
            return false
        }
        return it.resolveActivity(act.getPackageManager()) != null
    }

    @JvmStatic
    fun getStringQueryParam(param: Uri, key: String): String {
        // getQueryParameter throws UnsupportedOperationException for opaque URIs such as mailto:;
        // that case, a missing key and an empty value all give "".
        var ret: String? = ""
        try {
            ret = param.getQueryParameter(key)
        } catch (e: UnsupportedOperationException) {
        }

        if (!TextUtils.isEmpty(ret)) {
            return ret!!
        }
        return ""
    }

    @JvmStatic
    fun getIntQueryParam(param: Uri, key: String, default: Int): Int {
        var ret: String? = ""
        try {
            ret = param.getQueryParameter(key)
        } catch (e: UnsupportedOperationException) {
        }

        // isDigitsOnly rejects signs and decimals, so "12" gives 12, while "-3" and "1.5" give the
        // default.
        if (!TextUtils.isEmpty(ret) && TextUtils.isDigitsOnly(ret)) {
            return ret!!.toInt()
        }
        return default
    }

    @JvmStatic
    fun getBooleanQueryParam(param: Uri, key: String, default: Boolean): Boolean {
        var ret = default
        // Uri.getBooleanQueryParameter gives false for "false" or "0" ignoring case, true for any
        // other present value and default for a missing key; opaque URIs also give default.
        try {
            ret = param.getBooleanQueryParameter(key, default)
        } catch (e: UnsupportedOperationException) {
        }
        return ret
    }

    @JvmStatic
    fun matchesRegex(text: CharSequence?, pattern: String): Boolean {
        if (text != null && text.length > 0) {
            // Pattern.matches needs the whole text to match, not just a substring; null or empty
            // text is false before the pattern is compiled.
            return Pattern.matches(pattern, text)
        }
        return false
    }

    @JvmStatic
    fun getSmallBitmap(filePath: String): Bitmap? {
        var inSampleSize: Int
        try {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            val height: Int = options.outHeight
            val width: Int = options.outWidth
            inSampleSize = 1
            // Each ratio is rounded and the smaller one is used: a 4000 wide by 3000 high image
            // gives widthRatio 3 and heightRatio 2, so inSampleSize 2 and a 2000x1500 decode.
            // Images at most 1440 on both sides keep inSampleSize 1.
            if (height > 1440 || width > 1440) {
                val heightRatio: Int = (height.toFloat() / 1440.toFloat()).roundToInt()
                val widthRatio: Int = (width.toFloat() / 1440.toFloat()).roundToInt()
                if (heightRatio >= widthRatio) {
                    inSampleSize = widthRatio
                } else {
                    inSampleSize = heightRatio
                }
            }
            LogUtil.log("BitmapUtils", "getSmallBitmap inSampleSize = $inSampleSize")
            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(filePath, options)
        } catch (th: Throwable) {
            // Decode failures come back as null, either from decodeFile or from this catch.
            return null
        }
    }

    @JvmStatic
    fun savePicToGallery(act: Activity, bitmap: Bitmap?, callback: ResultCallback?) {
        LogUtil.log("GalleryUtils", "savePicToGallery#")
        // From API 29, MediaStore insertion needs no storage permission; below it,
        // PermissionRequester gets a lambda that saves and one that reports 1 to the callback, and
        // it decides which one runs.
        if (Build.VERSION.SDK_INT >= 29) {
            saveBitmapToMediaStore(act, bitmap, callback)
        } else {
            PermissionRequester.requestPermissions(act,
                    { saveBitmapToMediaStore(act, bitmap, callback) },
                    { callback?.invoke(1) },
                    arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
        }
    }

    @JvmStatic
    fun loadSampledBitmapFromUri(ctx: Context, uri: Uri?): Bitmap? {
        if (uri == null) {
            return null
        }
        val options = BitmapFactory.Options()
        try {
            // The stream is opened twice, once for bounds and once for pixels, because the bounds
            // pass consumes it; use closes each one.
            var input = BufferedInputStream(ctx.getContentResolver().openInputStream(uri), 16384)
            val outOpt = BitmapFactory.Options()
            var sampleSize = 1
            outOpt.inJustDecodeBounds = true
            input.use { BitmapFactory.decodeStream(it, null, outOpt) }
            val minSideLength: Int = min(1440, 1440) / 2
            val width: Double = outOpt.outWidth.toDouble()
            val height: Double = outOpt.outHeight.toDouble()
            // lowerBound is the factor that brings the pixel count down to at most 2073600, which
            // is 1440 squared; upperBound is how many whole times 720 fits into the shorter side.
            var lowerBound: Int = ceil(sqrt(width * height / 2073600)).toInt()
            val upperBound: Int = if (minSideLength == -1) {
                128
            } else {
                min(floor(width / minSideLength), floor(height / minSideLength)).toInt()
            }
            // The larger bound wins: for 4000x3000, lowerBound = ceil(sqrt(12000000 / 2073600)) =
            // 3 and upperBound = min(5, 4) = 4, so 4 is used and the decode is 1000x750.
            if (upperBound >= lowerBound && minSideLength != -1) {
                lowerBound = upperBound
            }
            // up to 8 the sample size is a power of two, above it a multiple of 8
            if (lowerBound <= 8) {
                // 3 becomes 4 and 5 becomes 8, while 9 takes the other branch and becomes 16.
                while (sampleSize < lowerBound) {
                    sampleSize = sampleSize shl 1
                }
            } else {
                sampleSize = (lowerBound + 7) / 8 * 8
            }
            options.inSampleSize = sampleSize
            input = BufferedInputStream(ctx.getContentResolver().openInputStream(uri), 16384)
            options.inDither = false
            options.inJustDecodeBounds = false
            return input.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException from openInputStream is caught here; it gives null.
            return null
        }
    }

    @JvmStatic
    fun decodeScaledBitmap(
            context: Context,
            filePath: String, vararg config: Config
    ): Bitmap {
        val decodeOptions: BitmapFactory.Options = BitmapFactory.Options()
        decodeOptions.inPreferredConfig = Config.ARGB_8888
        decodeOptions.inInputShareable = true
        // The first config passed, if any, replaces the ARGB_8888 default; any further ones are
        // ignored.
        if (config.isNotEmpty()) {
            decodeOptions.inPreferredConfig = config[0]
        }
        decodeOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, decodeOptions)
        val actualWidth: Int = decodeOptions.outWidth
        val actualHeight: Int = decodeOptions.outHeight
        // The arguments go in as (width, height) and then (height, width), so the long side maps
        // to 1440 and the short side scales with it: 4000x3000 gives desired 1440x1080.
        val desiredWidth: Int = calcScaledLengthLimit(actualWidth, actualHeight)
        val desiredHeight: Int = calcScaledLengthLimit(actualHeight, actualWidth)
        // The screen size is only logged and doesn't affect the sample size.
        val point: Point = ScreenHelper.getScreenSize(ServiceLocator.appContext)
        val screenWidth: Int = point.x
        val screenHeight: Int = point.y
        LogUtil.logDebug(
                "ImageUtil",
                "desiredWidth :" + desiredWidth + ",desiredHeight :" + desiredHeight +
                        ",actualWidth :" + actualWidth + ",actualHeight :" + actualHeight +
                        ",screenWidth:" + screenWidth + ",screenHeight :" + screenHeight
        )
        decodeOptions.inJustDecodeBounds = false
        // max(..., 1) keeps a zero desired length from dividing by zero.
        val wr: Double = actualWidth.toDouble() / max(desiredWidth, 1).toDouble()
        val hr: Double = actualHeight.toDouble() / max(desiredHeight, 1).toDouble()
        val ratio: Double = max(wr, hr)
        LogUtil.logDebug(
                "ImageUtil",
                "findBestSampleSize wr :" + wr + ",hr :" + hr + ",ratio :" + ratio
        )
        var sampleSize: Float = 1.0f
        // The sample size is the largest power of two not above ratio: 4000x3000 gives ratio 2.78
        // and inSampleSize 2, so a 2000x1500 decode.
        while (2 * sampleSize <= ratio) {
            sampleSize *= 2.0f
        }
        decodeOptions.inSampleSize = sampleSize.toInt()
        val imgTarget: Int = decodeOptions.inSampleSize
        LogUtil.logDebug("ImageUtil", "decodeOptions.inSampleSize :" + imgTarget)
        return BitmapFactory.decodeFile(filePath, decodeOptions)
    }

    @JvmStatic
    fun calcScaledLength(actualHeight: Int, actualWidth: Int): Int {
        // Returns 1440 unless actualWidth exceeds actualHeight; otherwise returns 1440 scaled by
        // height over width and truncated, so (1000, 2000) gives 720.
        val scaleRatio: Double = actualWidth.toDouble() / actualHeight.toDouble()
        val limitLen: Double = 1440.toDouble()
        return if (limitLen * scaleRatio > limitLen) (limitLen / scaleRatio).toInt() else 1440
    }

    @JvmStatic
    fun calcScaledLengthLimit(actualHeight: Int, actualWidth: Int): Int {
        // Gives the same result as calcScaledLength for the same arguments; decodeScaledBitmap
        // calls it with the arguments in both orders.
        val scaleRatio: Double = actualWidth.toDouble() / actualHeight.toDouble()
        val limitLen: Double = 1440.toDouble()
        return if (limitLen * scaleRatio > limitLen) (limitLen / scaleRatio).toInt() else 1440
    }

    @JvmStatic
    fun getFirstUrl(str: String): String {
        val matcher = Pattern.compile("(https?|http?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]")
                .matcher(str)
        return if (matcher.find()) matcher.group() else ""
    }

    // halves the scale after each OutOfMemoryError
    @JvmStatic
    @Throws(Exception::class)
    fun createScaledBitmap(bitmap: Bitmap, matrix: Matrix, retryDecodeCount: Int): Bitmap {
        val height: Int = bitmap.getHeight()
        val width: Int = bitmap.getWidth()
        // Each OutOfMemoryError retries by recursion with one fewer attempt, and the caller's
        // matrix keeps the reduced scale. With retryDecodeCount 2 it tries at full scale, then
        // half scale, then throws Exception; a count of 0 or less throws at once.
        var retryCount = retryDecodeCount
        while (retryCount > 0) {
            try {
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
            } catch (e: OutOfMemoryError) {
                matrix.postScale(0.5f, 0.5f)
                retryCount--
                return createScaledBitmap(bitmap, matrix, retryCount)
            }
        }

        throw Exception()
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        var hasNavigationBar = false
        try {
            val res = context.getResources()
            // The framework's config_showNavigationBar flag gives the starting answer; an
            // exception while reading resources gives 0.
            val resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android")
            if (resourceId > 0) {
                hasNavigationBar = res.getBoolean(resourceId)
            }
        } catch (e: Exception) {
            return 0
        }
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m = systemPropertiesClass.getMethod("get", String::class.java)
            // Read by reflection on android.os.SystemProperties: "1", or a navigationbar_is_min
            // setting of 1, turns the bar off and "0" turns it on; any reflection failure keeps
            // the resource answer.
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String?
            val navigationBarIsMin = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0)

            if ("1" == navBarOverride || 1 == navigationBarIsMin) {
                hasNavigationBar = false
            } else if ("0" == navBarOverride) {
                hasNavigationBar = true
            }
        } catch (e: Exception) {
        }

        // The height is the real display height minus the height apps get from DisplayMetrics, for
        // instance 2400 - 2274 = 126.
        return if (hasNavigationBar) getRealScreenHeight(context) - context.getResources().getDisplayMetrics().heightPixels else 0
    }

    @JvmStatic
    fun getRealScreenHeight(context: Context): Int {
        var realScreenHeight = 0
        val wm = context.getSystemService("window") as WindowManager
        val display = wm.getDefaultDisplay()
        val realDisplayMetrics = DisplayMetrics()
        // Display.getRealMetrics is called by reflection and includes system decorations; any
        // failure leaves 0.
        try {
            val displayClass = Class.forName("android.view.Display")
            val getRealMetricsMethod = displayClass.getMethod("getRealMetrics", DisplayMetrics::class.java)
            getRealMetricsMethod.invoke(display, realDisplayMetrics)
            realScreenHeight = realDisplayMetrics.heightPixels
        } catch (e: Exception) {
        }
        return realScreenHeight
    }

    // callback gets 0 on success and 1 on failure
    @JvmStatic
    fun saveBitmapToMediaStore(context: Context, bitmap: Bitmap?, callback: ((Int) -> Unit)?) {
        var res = 1
        if (bitmap != null) {
            // The image title is "photo_" plus epoch milliseconds.
            val sb = "photo_${System.currentTimeMillis()}"
            var insertedUri: String? = ""
            try {
                insertedUri =
                    MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, sb, null as String?)
                // insertImage returns the new row's URI string or null, and the scan broadcast
                // follows; an exception from either is swallowed.
                context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(insertedUri)))
            } catch (e: Exception) {
            }

            // Success is judged by the URI alone, so a failed broadcast after a successful insert
            // still reports 0, while a null URI reports 1.
            if (TextUtils.isEmpty(insertedUri)) {
                callback?.invoke(res)
            } else {
                res = 0
                callback?.invoke(res)
            }
        } else {
            callback?.invoke(res)
        }
    }

    @JvmStatic
    fun showCoinToast(context: Context?, score: String) {
        // The localized string has its {coin} placeholder replaced by score; a null context leaves
        // str null.
        val str = context?.getString(com.quadalio.aihomework.core.R.string.sign_pop_item_txt)?.replace("{coin}", score)
        // RTL locales get a plain toast centred with 17, the value of Gravity.CENTER; nothing is
        // shown there when str is null.
        if (LocaleUtils.isRtlLocale(ServiceLocator.appContext)) {
            val toast = if (str != null) ToastHelper.makeToast(ServiceLocator.appContext, str) else null
            if (toast != null) {
                toast.setGravity(17, 0, 0)
                toast.show()
            }
        } else {
            val view = View.inflate(ServiceLocator.appContext, com.quadalio.aihomework.core.R.layout.cp_coin_toast, null)
            view.findViewById<TextView>(com.quadalio.aihomework.core.R.id.coin_count_tv_content)!!.text = "+$score"
            view.findViewById<TextView>(com.quadalio.aihomework.core.R.id.coin_content_tv)!!.text = str
            // Without a context the inflated layout keeps its own background; otherwise
            // DarkModeUtils picks the dark or light drawable.
            if (context != null) {
                if (DarkModeUtils.isUseNightStyle()) {
                    view.background = context.getDrawable(com.quadalio.aihomework.core.R.drawable.coin_toast_bg_dark)
                } else {
                    view.background = context.getDrawable(com.quadalio.aihomework.core.R.drawable.coin_toast_bg)
                }
            }
            // The custom-view toast is built on the application context and shown long and
            // centred.
            val toast = Toast(AppGlobals.application)
            toast.view = view
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = Toast.LENGTH_LONG
            toast.show()
        }
    }

    @JvmStatic
    fun getFileNameFromUri(uri: Uri): String {
        // file URIs give the file's name; content URIs give the _display_name of the first row, or
        // the whole URI string when the query returns null or no rows; any other scheme, including
        // none, throws IllegalArgumentException.
        if (uri.getScheme() != "file") {
            if (uri.getScheme() != "content") {
                throw IllegalArgumentException("Uri lacks 'content' scheme: " + uri)
            }

            val projection = arrayOf("_display_name")
            val cursor = ServiceLocator.appContext.getContentResolver().query(
                    uri,
                    projection,
                    null,
                    null,
                    null
            )
            cursor?.use { c ->
                val displayNameColumn = c.getColumnIndexOrThrow("_display_name")
                if (c.moveToFirst()) {
                    val displayName: String = c.getString(displayNameColumn)
                    return displayName
                }
            }

            return uri.toString()
        } else {
            return uri.toFile().getName()
        }
    }

    // returns 1 when the sampled average brightness is below 32, else 0
    @JvmStatic
    fun estimateImageBrightness(bData: ByteArray, size: Int, width: Int, height: Int): Int {
        // About 100 bytes are sampled at even steps over the first min(size, width*height) bytes
        // and read as unsigned 0-255 values.
        val sampleRange = min(size, width * height)
        var step = sampleRange / 100
        if (step <= 0) {
            step = 1
        }

        var res: Long = 0L
        var index = 0
        while (index < sampleRange) {
            res += bData[index].toLong() and 255L
            index += step
        }

        // The divisor sampleRange / step stands in for the sample count: 10000 bytes give step
        // 100, 100 samples and a division by 100, while 150 bytes give step 1 and 150 samples.
        val prelightBrightness: Long = res / (sampleRange / step)
        // The average is stored in DebugInfo under PRE_LIGHT before the threshold test.
        DebugInfo.INSTANCE.putString("PRE_LIGHT", prelightBrightness.toString())
        return if (prelightBrightness >= 32L) 0 else 1
    }

    @JvmStatic
    fun openUploadPageWithType(uploadType: String) {
        // Opens the UPLOAD front-end page with the given uploadType and three fixed integer flags.
        FeRouterHelper.openPage(
                FePage.UPLOAD,
                mapOf<String, Any?>(
                        "uploadType" to uploadType,
                        "ZybHideTitle" to 0,
                        "back" to 1,
                        "CustomAppBar" to 1
                )
        )
    }
}
