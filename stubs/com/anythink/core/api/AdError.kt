// Stands in for TopOn (AnyThink) AdError: why an ad did not load.
package com.anythink.core.api

class AdError(val code: String, val desc: String) {
    val fullErrorInfo: String get() = "code=$code, desc=$desc"

    override fun toString(): String = fullErrorInfo
}
