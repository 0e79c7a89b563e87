package com.quadalio.aihomework.utils

import android.os.Trace

/** Marks start-up work in the system trace: a section opens on [begin] and closes after. */
object TraceLog {

    @JvmStatic
    fun trace(tag: String, begin: Boolean) {
        if (begin) Trace.beginSection(tag) else Trace.endSection()
    }
}
