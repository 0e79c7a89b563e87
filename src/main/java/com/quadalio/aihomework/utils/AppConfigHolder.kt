/*
 * Process-wide mutable flags and strings, plus a lazily created IO dispatcher that runs one task
 * at a time.
 */
package com.quadalio.aihomework.utils

import kotlinx.coroutines.Dispatchers

object AppConfigHolder {

    var isReady = false
    var isShown = false

    val lazyDispatcher by lazy { Dispatchers.IO.limitedParallelism(1) }

    var cachedName: String = ""

    var extra: String = ""
}
