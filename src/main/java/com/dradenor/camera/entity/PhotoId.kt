package com.dradenor.camera.entity

/** What a picture is taken for; its name names the picture's file. */
enum class PhotoId {
    ASK,
    ADD_INFO_ALBUM,
    HEADER,
    MULTIPLE_CAMERA,
    PAPER_UPLOAD,
}
