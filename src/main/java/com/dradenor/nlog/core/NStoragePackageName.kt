package com.dradenor.nlog.core

import y6.AppGlobals

/**
 * A lambda, so the package name is read on each call.
 */
internal val NStoragePackageName = {
    AppGlobals.application.packageName
}
