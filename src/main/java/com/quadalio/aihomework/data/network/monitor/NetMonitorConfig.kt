package com.quadalio.aihomework.data.network.monitor

/** Paths whose calls are measured and reported. */
val monitorUrlList: List<String> = listOf("/inland/chat/ocr", "/inland/chat/ocrProxy")

/** Monitor tag ids already reported, so each upload is reported once. */
val monitorUploadedId: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()
