/*
 * Small stateless helpers mostly build strings, either by concatenation or by appending into a
 * caller-supplied StringBuilder. Others throw ClassCastException, read list elements counted from
 * the end, scale floats, hash strings, register property references and set a TextView color.
 * Builder-taking functions change the builder passed in, and those returning String snapshot it
 * after appending.
 */
package com.anythink.core.common.f

import android.widget.TextView
import com.syronix.baseutil.BaseUtilConfig
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import app.chat.LogUtil2
import prefs.PrefGuard
import util.GradeCardStats

fun appendValues(builder: StringBuilder, text: String, value: Long, suffix: String) {
    builder.append(text)
    builder.append(value)
    builder.append(suffix)
}

/**
 * Returns quietly on null; any non-null element throws ClassCastException.
 */
fun rejectElement(element: CoroutineContext.Element?) {
    if (element != null) {
        throw ClassCastException()
    }
}

fun concatStrings(a: String, b: String, c: String, d: String): String {
    return a + b + c + d
}

fun appendConverted(text: String, builder: StringBuilder, suffix: String) {
    builder.append(GradeCardStats.convert(text))
    builder.append(suffix)
}

/**
 * Linear mapping: value 5, base 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
 */
fun scaleAndOffset(value: Float, base: Float, scale: Float, offset: Float): Float {
    return (value - base) * scale + offset
}

/**
 * Int addition and multiplication wrap on overflow instead of throwing.
 */
fun hashScaled(text: String, offset: Int, multiplier: Int): Int {
    return (text.hashCode() + offset) * multiplier
}

/**
 * Index counts from the end: 1 returns the last element and size returns the first, while 0 or
 * anything outside 1..size throws IndexOutOfBoundsException.
 */
fun getFromEndOfArrayList(list: ArrayList<*>, index: Int): Any? {
    return list[list.size - index]
}

/**
 * Uses the same end-relative indexing as getFromEndOfArrayList, but accepts any List.
 */
fun getFromEnd(list: List<*>, index: Int): Any? {
    return list[list.size - index]
}

/**
 * StringBuilder.append writes a null message as the text null.
 */
fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

fun concatWithInts(text: String, i: Int, suffix: String, i1: Int): String {
    return text + i.toString() + suffix + i1.toString()
}

fun concatLong(text: String, value: Long): String {
    return text + value.toString()
}

/**
 * A null value becomes the text null through Kotlin's Any?.toString.
 */
fun concatObject(text: String, value: Any?): String {
    return text + value.toString()
}

fun concatFour(a: String, b: String, c: String, d: String): String {
    return a + b + c + d
}

fun concatFive(a: String, b: String, c: String, d: String, e: String): String {
    return a + b + c + d + e
}

fun appendCharAndGet(builder: StringBuilder, text: String, c: Char): String {
    builder.append(text)
    builder.append(c)
    return builder.toString()
}

fun appendThrowableMessage(e: Throwable, builder: StringBuilder): String {
    builder.append(e.message)
    return builder.toString()
}

fun formatArgs(args: Array<Any?>, count: Int, format: String, name: String): String {
    // Only the first count arguments reach the format; if count exceeds args.size, Arrays.copyOf
    // pads the copy with nulls.
    return String.format(format, *Arrays.copyOf(args, count))
}

fun newBuilderWithInt(text: String, i: Int, suffix: String): StringBuilder {
    return StringBuilder(text).append(i).append(suffix)
}

fun newBuilderWithIntAndStrings(text: String, i: Int, s1: String, s2: String, s3: String): StringBuilder {
    return StringBuilder(text).append(i).append(s1).append(s2).append(s3)
}

fun newBuilderMixed(text: String, s1: String, s2: String, i: Int, s3: String): StringBuilder {
    return StringBuilder(text).append(s1).append(s2).append(i).append(s3)
}

fun newBuilderFromStrings(text: String, s1: String, s2: String, s3: String, s4: String): StringBuilder {
    return StringBuilder(text).append(s1).append(s2).append(s3).append(s4)
}

/**
 * Stores the full accumulated text under key, then returns a new builder holding only restart, so
 * callers must continue with the returned builder.
 */
fun putAndRestartBuilder(builder: StringBuilder, text: String, prefs: PrefGuard, key: String, restart: String): StringBuilder {
    builder.append(text)
    prefs.put(key, builder.toString())
    return StringBuilder().append(restart)
}

/**
 * Creates the reference with flags 0 and passes it through Reflection.property1 before returning
 * the same instance.
 */
fun createAndRegister(c: Class<*>, s: String, s1: String): PropertyReference1Impl {
    val w = PropertyReference1Impl(c, s, s1, 0)
    Reflection.property1(w)
    return w
}

fun setTextColorFromResource(view: TextView, resId: Int) {
    // Context.getColorStateList(int) resolves resId with the view's context theme and needs API
    // level 23 or later.
    view.setTextColor(view.context.getColorStateList(resId))
}

/**
 * Throws whatever value is given; the Nothing return type lets callers use the call as an
 * expression.
 */
fun rejectObject(value: Any?): Nothing {
    throw ClassCastException()
}

fun appendFormatted(text: String, builder: StringBuilder, suffix: String) {
    builder.append(BaseUtilConfig.format(text))
    builder.append(suffix)
}

fun logWithFlag(text: String, flag: Boolean, tag: String) {
    LogUtil2.log(tag, text + flag.toString())
}

fun appendFourValues(builder: StringBuilder, i: Int, text: String, i1: Int, suffix: String) {
    builder.append(i)
    builder.append(text)
    builder.append(i1)
    builder.append(suffix)
}
