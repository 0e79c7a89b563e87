/*
 * Writes a string to a fixed-name file in the app's folder on external storage, reads text back
 * from a file in that same folder, and asks for the storage write permission. Writing checks the
 * permission first and only logs when it is missing, so requestPermission has to be called from an
 * Activity and granted beforehand. Read and write failures are logged, not thrown.
 */
package com.quadalio.aihomework.ui.pay.data

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import com.quadalio.aihomework.utils.PermissionUtils
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

class SdDataManager(private val context: Context) {
    val fileName = "google_pay_suspend_data.txt"

    private fun ensureDirectoryExists(): File {
        val packageName = context.packageName
        // The path is built by hand from the storage root plus Android/data/<package>/, not taken
        // from a Context directory method.
        val directoryPath = (Environment.getExternalStorageDirectory().toString()+"/Android/data/" + packageName+"/")

        val directory = File(directoryPath)

        if (!directory.exists()) {
            // The mkdirs result is not checked; if the folder cannot be made, the FileWriter below
            // throws an IOException, which is caught there.
            directory.mkdirs() // 创建目录
        }

        return directory
    }

    fun createFileAndWriteData(data: String) {
        if (hasWritePermission()) {
            val directory = ensureDirectoryExists()
            val file = File(directory, fileName)
            try {
                // FileWriter truncates any existing file, so each call replaces the whole content.
                val writer = FileWriter(file)
                writer.write(data) // 写入数据
                writer.close()
                logE("Data written to file.")
            } catch (e: IOException) {
                e.printStackTrace()
                logE("Error writing data to file: ${e.message}")
            }
        }else{
            logE("Write permission is not granted.")
        }
    }
    fun readDataFromFile(): String {
        val packageName = context.packageName
        val filePath = (Environment.getExternalStorageDirectory().toString()+"/Android/data/" + packageName+"/sample.txt")

        val file = File(filePath)

        if (file.exists()) {
            try {
                val reader = FileReader(file)
                val buffer = CharArray(1024)
                val stringBuilder = StringBuilder()

                var bytesRead: Int
                // read returns -1 at end of stream, which ends the loop, and each pass appends
                // only the chars it filled: a 1500-char file takes 1024, then 476.
                while (reader.read(buffer).also { bytesRead = it } > 0) {
                    stringBuilder.append(buffer, 0, bytesRead)
                }

                reader.close()
                return stringBuilder.toString() // 返回文件内容
            } catch (e: IOException) {
                e.printStackTrace()
                logE("Error reading data from file: ${e.message}")
            }
        } else {
            logE("File does not exist.")
        }

        // An empty string stands for both a missing file and a read error, so callers cannot tell
        // these apart from an empty file.
        return ""
    }

    /**
     * 判断是否有权限
     */
    private fun hasWritePermission(): Boolean {
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 请求权限
     */
    fun requestPermission(activity:Activity){
        PermissionUtils.request(
            activity,
            {
                logE("requestPermission, granted all. write and read.")
            },
            denyForeverBlock = null,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun logE(message: String) {
        Log.e("SdDataManager", message)
    }
}
