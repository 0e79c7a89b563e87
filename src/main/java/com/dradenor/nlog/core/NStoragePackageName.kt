/*
 * Lambda that reads the application's package name on every call.
 */
package com.dradenor.nlog.core

import globals.AppGlobals
internal val NStoragePackageName = {
    AppGlobals.application.packageName
}
