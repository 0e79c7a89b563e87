package com.syronix.camel

/** The picture settings of the camera: the JPEG quality and the smallest picture size. */
class CamelConfig(val jpegQuality: Int, val minWidth: Int, val minHeight: Int)

class CamelConfigBuilder(private val maxCount: Int, private val mode: Int) {
    private var jpegQuality = 80
    private var minWidth = 0
    private var minHeight = 0

    fun setJpegQuality(quality: Int) = apply { jpegQuality = quality }

    fun setMinWidth(width: Int) = apply { minWidth = width }

    fun setMinHeight(height: Int) = apply { minHeight = height }

    fun build() = CamelConfig(jpegQuality, minWidth, minHeight)
}
