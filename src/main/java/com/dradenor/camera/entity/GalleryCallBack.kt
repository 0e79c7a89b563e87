/*
 * Holds a mode number and a nullable list of gallery file paths.
 */
package com.dradenor.camera.entity

class GalleryCallBack(
    var mode: Int = 0,
    var pathList: ArrayList<String>?
)
