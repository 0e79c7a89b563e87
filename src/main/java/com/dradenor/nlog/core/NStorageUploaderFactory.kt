/*
 * Lambda that builds a new Uploader on every call.
 */
package com.dradenor.nlog.core

internal val NStorageUploaderFactory = {
    Uploader()
}
