// Smallest version of src/main/java/com/syronix/baseutil/BaseUtilConfig.kt (the shared helpers, which wait on the web container, host and login classes) for the launch-time tracker; goes when that file is built, which then needs writeStringToFile.
package com.syronix.baseutil

import java.io.File

object BaseUtilConfig {

    /** Writes [content] to the file at [path], after what it holds when [append]. */
    @JvmStatic
    fun writeStringToFile(path: String, content: String, append: Boolean) {
        val file = File(path)
        file.parentFile?.mkdirs()
        if (append) file.appendText(content) else file.writeText(content)
    }
}
