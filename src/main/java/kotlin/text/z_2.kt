/*
 * Extension helpers for wrapping a regex match on a Matcher, title-casing a Char, and parsing
 * decimal strings as unsigned Int or Long, with checked narrowing to Byte and Short. When parsing
 * fails, d, e, g and i return the value of StringsKt__StringNumberConversionsKt.d(this) instead.
 */
@file:JvmName("z_2")

package kotlin.text

import numbers.ByteValue
import numbers.IntValue
import numbers.LongValue
import numbers.ShortValue

import java.util.Locale
import java.util.regex.Matcher

/**
 * find(startIndex) resets the matcher and searches from that index; the result is null when
 * nothing matches from there.
 */
public fun Matcher.a(startIndex: Int, input: CharSequence): g_2? =
        if (!find(startIndex)) null else g_2(this, input)

/**
 * Null unless the whole input matches.
 */
public fun Matcher.b(input: CharSequence): g_2? =
        if (!matches()) null else g_2(this, input)

/**
 * A single-character uppercase form is replaced by Character.toTitleCase. A longer form keeps its
 * first character and lowercases the rest, so 'ß' (uppercase "SS") gives "Ss"; the one character
 * tested below is the exception and keeps its whole uppercase form.
 */
public fun Char.c(): String =
    toString().toUpperCase(Locale.ROOT).let {
        if (it.length > 1) {
            if (this == '\u0149') it else it[0] + it.substring(1).toLowerCase(Locale.ROOT)
        } else {
            Character.toTitleCase(this).toString()
        }
    }

public fun String.d(): Byte {
    // "255" parses to 255 and becomes byte -1; "256" exceeds 0xFF and falls back.
    val intValue = f()
    // accepted only when the unsigned value fits into 0..0xFF
    val byteValue = if (intValue != null && Integer.compareUnsigned(intValue.value, 0xFF) <= 0) {
        ByteValue(intValue.value.toByte())
    } else {
        null
    }
    return (byteValue ?: StringsKt__StringNumberConversionsKt.d(this)).value
}

public fun String.e(): Int =
    (f() ?: StringsKt__StringNumberConversionsKt.d(this)).value

/**
 * Accepts only digits after an optional leading '+', so empty input, a lone '+' or a leading '-'
 * returns null; Character.digit also accepts non-ASCII Unicode digits.
 */
public fun String.f(): IntValue? {
    CharsKt__CharJVMKt.checkRadix(10)
    val length = this.length
    if (length == 0) {
        return null
    }
    var result = 0
    val firstChar = this[0]
    val start: Int
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') {
            return null
        }
    } else {
        start = 0
    }
    // A cheap first bound: the first time result passes it, it is swapped once for the exact
    // unsigned maximum divided by 10 (429496729), and passing that tighter bound returns null.
    var limitBeforeMul = 119304647
    for (index in start until length) {
        val digit = Character.digit(this[index].code, 10)
        if (digit < 0) {
            return null
        }
        if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
            if (limitBeforeMul != 119304647) {
                return null
            }
            limitBeforeMul = Integer.divideUnsigned(-1, 10)
            if (Integer.compareUnsigned(result, limitBeforeMul) > 0) {
                return null
            }
        }
        // The last digit can wrap: "4294967295" gives 4294967290 + 5 and is kept as -1, while
        // "4294967296" wraps to 0, which is below 4294967290, and returns null.
        val beforeAdding = result * 10
        result = beforeAdding + digit
        // unsigned overflow
        if (Integer.compareUnsigned(result, beforeAdding) < 0) {
            return null
        }
    }
    return IntValue(result)
}

public fun String.g(): Long =
    (h() ?: StringsKt__StringNumberConversionsKt.d(this)).value

public fun String.h(): LongValue? {
    CharsKt__CharJVMKt.checkRadix(10)
    val length = this.length
    if (length == 0) {
        return null
    }
    val firstChar = this[0]
    val start: Int
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') {
            return null
        }
        start = 1
    } else {
        start = 0
    }
    val radix = 10L
    var result = 0L
    // Same two-step bound as in f; the tightened value is 1844674407370955161.
    var limitBeforeMul = 512409557603043100L
    for (index in start until length) {
        val digit = Character.digit(this[index].code, 10)
        if (digit < 0) {
            return null
        }
        if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
            if (limitBeforeMul != 512409557603043100L) {
                return null
            }
            limitBeforeMul = java.lang.Long.divideUnsigned(-1L, radix)
            if (java.lang.Long.compareUnsigned(result, limitBeforeMul) > 0) {
                return null
            }
        }
        val beforeAdding = result * radix
        result = beforeAdding + digit
        // unsigned overflow
        if (java.lang.Long.compareUnsigned(result, beforeAdding) < 0) {
            return null
        }
    }
    return LongValue(result)
}

public fun String.i(): Short {
    // "65535" becomes short -1; larger values fall back.
    val intValue = f()
    // accepted only when the unsigned value fits into 0..0xFFFF
    val shortValue = if (intValue != null && Integer.compareUnsigned(intValue.value, 0xFFFF) <= 0) {
        ShortValue(intValue.value.toShort())
    } else {
        null
    }
    return (shortValue ?: StringsKt__StringNumberConversionsKt.d(this)).value
}
