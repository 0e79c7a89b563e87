package com.syronix.camel

/** One preview frame: format 1 carries [data], format 2 an [image]. */
class PreviewFrame(private val format: Int, private val width: Int, private val height: Int, private val data: ByteArray?) {
    fun getFormat(): Int = format

    fun getWidth(): Int = width

    fun getHeight(): Int = height

    fun getData(): ByteArray? = data

    fun getImage(): Image? = null

    /** A frame's image planes, for format 2. */
    class Image(private val bytes: ByteArray) {
        fun getBytes(): ByteArray = bytes
    }
}
