package com.dradenor.permission

/** Told the outcome of a permission or service state change. */
fun interface CallBack {
    fun call(result: Any?)
}
