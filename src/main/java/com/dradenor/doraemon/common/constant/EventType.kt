/*
 * Two event kinds whose getValue returns the number as text, so PRESET gives "1".
 */
package com.dradenor.doraemon.common.constant

enum class EventType constructor(_label: String, private val value: Int) {
    PRESET("preset", 1), CUSTOM("custom", 2);

    fun getValue(): String = "" + value
}
