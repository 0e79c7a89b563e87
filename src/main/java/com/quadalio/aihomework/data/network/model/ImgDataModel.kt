/*
 * Holds an image as raw bytes or as a file path, both nullable and mutable.
 */
package com.quadalio.aihomework.data.network.model

data class ImgDataModel(
    var imgData: ByteArray?,
    var imgFilePath: String?
)
