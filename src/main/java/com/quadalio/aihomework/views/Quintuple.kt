/*
 * An immutable, serializable holder for five values. Its toString output is labelled Fives instead
 * of the class name.
 */
package com.quadalio.aihomework.views

import java.io.Serializable

data class Quintuple<out A, out B, out C, out D, out E>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E
) : Serializable {
    override fun toString(): String = "Fives(first=$first, second=$second, third=$third, fourth=$fourth, fifth=$fifth)"
}
