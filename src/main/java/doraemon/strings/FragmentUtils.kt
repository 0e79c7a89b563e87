/*
 * Gathers small top-level helpers for fragment view state, string building and collections. The
 * view-state functions share one set of integer codes: 1 means removed, 2 visible, 3 gone and 4
 * invisible. describeVisibilityState names a code, applyStateToView applies one to a View, and
 * getViewState reads one back. describeOperationState uses a separate code set for NONE, ADDING
 * and REMOVING. The remaining helpers concatenate or append values, build small maps and
 * synchronized collections, and supply a one-element iterator of main-dispatcher factories.
 */
@file:JvmName("FragmentUtils")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package doraemon.strings

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.android.AndroidDispatcherFactory
import kotlinx.coroutines.internal.MainDispatcherFactory
import app.chat.LogUtil2
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.ServiceConfigurationError
import java.util.Locale

/**
 * Null passes silently, and any non-null value, whatever its type, raises ClassCastException.
 */
inline fun throwIfNotNull(value: Any?) {
    if (value != null) throw java.lang.ClassCastException()
}

inline fun logWithInt(cause: String, index: Int, action: String) {
    LogUtil2.log(action, cause + index)
}

inline fun logWithString(cause: String, tag: String, action: String) {
    LogUtil2.log(action, cause + tag)
}

/**
 * Unlike the two helpers above, this calls report instead of log, passing the action first and the
 * cause joined with the flag as the second argument.
 */
inline fun logWithBoolean(cause: String, flag: Boolean, action: String) {
    LogUtil2.report(action, cause + flag)
}

/**
 * Appends in argument order and returns nothing, so the caller keeps using the same builder.
 */
inline fun appendFields(
    sb: StringBuilder,
    value: Int,
    event: String,
    cause: String,
    action: String
) {
    sb.append(value)
    sb.append(event)
    sb.append(cause)
    sb.append(action)
}

/**
 * Codes 1, 2 and 3 give NONE, ADDING and REMOVING, and every other code, including 0, yields the
 * text null.
 */
fun describeOperationState(state: Int): String = if (state != 1) {
    if (state != 2) {
        if (state != 3) {
            "null"
        } else {
            "REMOVING"
        }
    } else {
        "ADDING"
    }
} else "NONE"
fun describeVisibilityState(value: Int): String =
    when (value) {
        1 -> "REMOVED"
        2 -> "VISIBLE"
        3 -> "GONE"
        4 -> "INVISIBLE"
        else -> "null"
    }
/**
 * The switch runs on state minus 1: state 1 removes the view from its parent, 2 sets VISIBLE, 3
 * GONE and 4 INVISIBLE, codes above 4 change nothing, and 0 throws.
 */
fun applyStateToView(state: Int, view: View) {
    if (state == 0) throw NullPointerException()

    when (state - 1) {
        0 -> {
            // A view with no parent is left untouched, so removal does nothing for a detached
            // view.
            val parent = view.parent as ViewGroup?
            if (parent != null) {
                if (android.util.Log.isLoggable("FragmentManager", 2)) {
                    view.toString()
                    parent.toString()
                }

                parent.removeView(view)
            }
        }
        1 -> {
            if (android.util.Log.isLoggable("FragmentManager", 2)) {
                Objects.toString(view)
            }
            view.visibility = 0
        }
        2 -> {
            if (android.util.Log.isLoggable("FragmentManager", 2)) {
                Objects.toString(view)
            }
            view.visibility = 8
        }
        3 -> {
            if (android.util.Log.isLoggable("FragmentManager", 2)) {
                Objects.toString(view)
            }
            view.visibility = 4
        }
    }
}
/**
 * Reverses the visibility branches of applyStateToView: VISIBLE (0) gives 2, INVISIBLE (4) gives 4
 * and GONE (8) gives 3, and any other value throws.
 */
inline fun visibilityToState(visibility: Int): Int =
    when (visibility) {
        0   -> 2
        4   -> 4
        8   -> 3
        else -> throw IllegalArgumentException("Unknown visibility $visibility")
    }
/**
 * A view that is VISIBLE but has alpha 0 reports 4, so a fully transparent view counts as
 * invisible.
 */
fun getViewState(view: View): Int =
    if (view.alpha == 0f && view.visibility == View.VISIBLE) {
        4
    } else visibilityToState(view.visibility)
/**
 * Division runs first and truncates: a=7, b=2, c=3, d=1 gives 7/2=3, times 3 is 9, plus 1 is 10. A
 * b of 0 throws ArithmeticException.
 */
inline fun computeIndex(a: Int, b: Int, c: Int, d: Int): Int = a / b * c + d
inline fun concatInt(prefix: String, a: Int): String = prefix + a
/**
 * Drops startTrim characters from the front and endTrim from the back, so "abcdef" with endTrim 1
 * and startTrim 2 gives "cde".
 */
inline fun trimSubstring(s: String, endTrim: Int, startTrim: Int): String = s.substring(startTrim, s.length - endTrim)
inline fun concatIntString(prefix: String, a: Int, suffix: String): String = prefix + a + suffix
inline fun concatIntStringInt(prefix: String, a: Int, mid: String, b: Int, suffix: String): String = prefix + a + mid + b + suffix
inline fun concatLongString(prefix: String, a: Long, suffix: String): String = prefix + a + suffix
inline fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String = prefix + fragment + suffix
inline fun concatStrings(a: String, b: String, c: String): String = a + b + c
/**
 * These append helpers change the given builder and return its whole contents, not just the
 * appended part.
 */
inline fun appendIntString(sb: StringBuilder, a: Int, b: String): String { sb.append(a); sb.append(b); return sb.toString() }
inline fun appendLongString(sb: StringBuilder, a: Long, b: String): String { sb.append(a); sb.append(b); return sb.toString() }
inline fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String { sb.append(a); sb.append(b); return sb.toString() }
inline fun appendFourStrings(sb: StringBuilder, a: String, b: String, c: String, d: String): String { sb.append(a); sb.append(b); sb.append(c); sb.append(d); return sb.toString() }
inline fun appendBooleanString(sb: StringBuilder, a: Boolean, b: String): String { sb.append(a); sb.append(b); return sb.toString() }
/**
 * Only s and locale affect the result, and the other three parameters are ignored.
 */
inline fun toLowerLocale(dummyReceiver: Locale, dummy2: String, s: String, locale: Locale, dummy3: String): String = s.lowercase(locale)
inline fun buildStringBuilder(a: String, b: String, c: String): StringBuilder = StringBuilder(a).append(b).append(c)
inline fun mapOfPair(a: String, b: String): HashMap<String, String> = hashMapOf(a to b)
inline fun mapOfTwoPairs(a: String, b: String, c: String, d: String): HashMap<String, String> = hashMapOf(a to b, c to d)
/**
 * Any Throwable raised while creating the factory is rethrown as ServiceConfigurationError,
 * keeping the original message and cause.
 */
@OptIn(InternalCoroutinesApi::class)
fun createDispatcherIterator(): Iterator<MainDispatcherFactory> = try { Arrays.asList<MainDispatcherFactory>(AndroidDispatcherFactory()).iterator() } catch (e: Throwable) { throw ServiceConfigurationError(e.message, e) }
/**
 * Each call on the wrapper takes its lock, but iterating still requires the caller to synchronize
 * on the returned list.
 */
inline fun synchronizedListOf(): MutableList<Any?> = Collections.synchronizedList(ArrayList())
inline fun synchronizedMapOf(): MutableMap<Any?, Any?> = Collections.synchronizedMap(hashMapOf())
