/*
 * Gathers unrelated stateless helpers in one object. There are small lookups that turn 1-based
 * codes into names or numbers, and string and map builders. There is Android glue that fetches
 * drawables, view models and bundle keys, or posts a toast task. The rest are lock-free
 * compare-and-set loops over AtomicReferenceArray slots and AtomicReferenceFieldUpdater fields.
 * The object keeps no state of its own, and each method works only on its arguments and what they
 * reach.
 */
package app.util2

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.core.AppViewModelFactory
import app.core.ServiceLocator
import androidx.lifecycle.ViewModelStoreOwner as StoreOwner
import selviria.DrawableLoader
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.ToastResRunnable
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import org.json.JSONObject
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Job

object ToastUtil{
    /**
     * Maps codes 1 to 5 onto 0 to 4 by subtracting one, so 3 gives 2L. Any other code throws
     * NullPointerException instead of returning a default.
     */
    fun indexToLong(value: Int): Long {
        var result: Long = 0
        when (value) {
            1 -> result = 0L
            2 -> result = 1L
            3 -> result = 2L
            4 -> result = 3L
            5 -> result = 4L
            else -> throw NullPointerException()
        }
        return result
    }
    fun combineHash(p1: Long,p2:Int,p3:Int):Int{
        // Long.hashCode xors the two 32-bit halves, and the Int arithmetic wraps on overflow. For
        // example, p1 = 5, p2 = 2 and p3 = 3 give (5 + 2) * 3 = 21.
        return (p1.hashCode()+p2)*p3
    }
    fun getDrawableWithTheme(s: Int, theme: Resources.Theme?): Drawable? {
        // Always resolves against the application Resources from ServiceLocator, and hands the
        // theme to DrawableLoader unchanged, even when it is null.
        return DrawableLoader.getDrawable(ServiceLocator.app.resources, s, theme)
    }

    fun createViewModel(store: StoreOwner, factory: AppViewModelFactory, clazz: Class<*>, canonicalName: String): ViewModel {
        // The provider keys instances by canonicalName within the store, so a repeat call with the
        // same key can return the existing view model without asking the factory again.
        return ViewModelProvider(store, factory).get(canonicalName, clazz as Class<ViewModel>)
    }
    fun putTwoEntries(map: HashMap<Int?, String?>, key1: Int?, value1: String?, key2: Int, value2: String?): Int {
        // If key1 equals key2, value2 overwrites value1 and the map gains only one entry.
        map[key1] = value1
        map[key2] = value2
        return key2
    }

    fun getMediaTypeName(value: Int): String {
        return when (value) {
            // Codes other than 1 and 2 throw NullPointerException.
            1 -> "PHOTO"
            2 -> "VIDEO"
            else -> throw NullPointerException()
        }
    }

    fun concatClassName(textPlayer: Number?, activity: String): String {
        // A null number throws NullPointerException. Otherwise the boxed runtime class is used, so
        // an Int gives "java.lang.Integer" followed by activity.
        return textPlayer!!.javaClass.name + activity
    }

    fun appendAndToString(stringBuilder: java.lang.StringBuilder, i: Int, c: Char): String {
        // The caller's builder is mutated, not copied. A builder holding "a", given 7 and ';',
        // returns "a7;" and keeps that text.
        stringBuilder.append(i)
        stringBuilder.append(c)
        return stringBuilder.toString()
    }

    fun postDelayedTask(toastRes: Int, duration: Int, delayMs: Long) {
        // The runnable carries only the resource id and duration, while the delay goes to
        // MainThreadUtil.
        val runnable = ToastResRunnable(toastRes, duration)
        MainThreadUtil.postDelayedOnMainThread(delayMs, runnable)
    }

    fun getPlayerStateName(value: Int): String {
        return when (value) {
            1 -> "IDLE"
            2 -> "INITIALIZED"
            3 -> "STARTED"
            4 -> "PAUSED"
            5 -> "STOPPED"
            6 -> "COMPLETED"
            else -> "null"
        }
    }

    fun callWithEmptyJson(callback: JsCallback) {
        // Builds a fresh empty JSONObject on each call.
        callback.call(JSONObject())
    }

    fun getRegionOpName(value: Int): String {
        return when (value) {
            1 -> "MERGE"
            2 -> "ADD"
            3 -> "SUBTRACT"
            4 -> "INTERSECT"
            5 -> "EXCLUDE_INTERSECTIONS"
            else -> "null"
        }
    }

    fun appendToBuilderAndBuffer(stringBuilder: java.lang.StringBuilder, string: String?, string2: String?, stringBuffer: StringBuffer?, str: String): java.lang.StringBuilder {
        // StringBuilder.append writes a null String as the text "null".
        stringBuilder.append(string)
        stringBuilder.append(string2)
        // A null stringBuffer throws only after the builder has already been extended.
        stringBuffer!!.append(stringBuilder.toString())
        // Returns a new builder seeded with str, while the filled builder stays with the caller.
        return java.lang.StringBuilder(str)
    }

    // Retries the swap while the field still holds the expected value.
    fun <T : Any?> casFieldSetOrRetry(fieldUpdater: AtomicReferenceFieldUpdater<T, Any?>, expect: T, field: Any?, new: Job) {
        // Here expect is the object holding the field, and field is the value expected in it. The
        // loop exits silently once that value changes, so the caller cannot tell whether new was
        // stored.
        while (!fieldUpdater.compareAndSet(expect, field, new)) {
            if (fieldUpdater[expect] !== field) {
                break
            }
        }
    }

    fun getConstraintName(value: Int): String {
        return when (value) {
            1 -> "UNKNOWN"
            2 -> "HORIZONTAL_DIMENSION"
            3 -> "VERTICAL_DIMENSION"
            4 -> "LEFT"
            5 -> "RIGHT"
            6 -> "TOP"
            7 -> "BOTTOM"
            8 -> "BASELINE"
            else -> "null"
        }
    }

    fun bundleContainsKey(bundle: Bundle, parameter: String?, clazz: Class<*>?, s: String?): Boolean {
        // Setting the class loader first lets the bundle resolve classes of Parcelable values it
        // unpacks during the lookup.
        bundle.classLoader = clazz!!.classLoader
        return bundle.containsKey(s)
    }


    // The CAS helpers below retry while the slot still holds the expected value
    // and report false once another thread has changed it.
    fun <T : Any?> casArrayReplace(array: AtomicReferenceArray<T>, i: Int, expect: T, update: T): Boolean {
        // compareAndSet compares references. After a failed swap, the slot is re-read and the swap
        // is retried only while it holds that identical reference.
        do {
            if (array.compareAndSet(i, expect, update)) {
                return true
            }
        } while (array[i] === expect)
        return false
    }

    fun <T : Any?> casArrayClear(array: AtomicReferenceArray<T?>, i: Int, expect: T): Boolean {
        do {
            // Uses the same loop as casArrayReplace with null as the update, which leaves the slot
            // open for casArraySetIfNull.
            if (array.compareAndSet(i, expect, null)) {
                return true
            }
        } while (array[i] === expect)
        return false
    }

    fun <T : Any> casArraySetIfNull(array: AtomicReferenceArray<T?>, i: Int, new: T): Boolean {
        // Unlike its neighbours, this retries while the slot is still null, and it gives up as
        // soon as any value appears, even one equal to new.
        while (!array.compareAndSet(i, null, new)) {
            if (array[i] != null) {
                return false
            }
        }
        return true
    }

    fun <T : Any?, V : Any?> casFieldClear(updater: AtomicReferenceFieldUpdater<T, V?>, obj: T, expect: V?): Boolean {
        do {
            // Field counterpart of casArrayClear, so a successful swap leaves the field null.
            if (updater.compareAndSet(obj, expect, null)) {
                return true
            }
        } while (updater[obj] === expect)
        return false
    }

    fun <T : Any?, V : Any?> casFieldUpdate(fieldUpdater: AtomicReferenceFieldUpdater<T, V?>, obj: T, expect: V?, update: V?): Boolean {
        do {
            // casFieldUpdate, casFieldExchange and casFieldSetHandler run this same loop. Only
            // their type bounds differ, with casFieldSetHandler taking new as a subtype H of V?.
            if (fieldUpdater.compareAndSet(obj, expect, update)) {
                return true
            }
        } while (fieldUpdater[obj] === expect)
        return false
    }

    fun <T : Any?, V : Any?> casFieldExchange(fieldUpdater: AtomicReferenceFieldUpdater<T, V?>, obj: T, expect: V?, update: V?): Boolean {
        do {
            if (fieldUpdater.compareAndSet(obj, expect, update)) {
                return true
            }
        } while (fieldUpdater[obj] === expect)
        return false
    }

    fun <T : Any, V : Any?, H : V?> casFieldSetHandler(fieldUpdater: AtomicReferenceFieldUpdater<T, V?>, obj: T, expect: V?, new: H): Boolean {
        do {
            if (fieldUpdater.compareAndSet(obj, expect, new)) {
                return true
            }
        } while (fieldUpdater[obj] === expect)
        return false
    }


    fun <T : Any?, V : Any> casFieldSetIfNull(fieldUpdater: AtomicReferenceFieldUpdater<T, V?>, obj: T, new: V): Boolean {
        // Installs new only into an empty field, and returns false once another thread has filled
        // it.
        while (!fieldUpdater.compareAndSet(obj, null, new)) {
            if (fieldUpdater[obj] != null) {
                return false
            }
        }
        return true
    }

    fun <T : Any?, V : Any> casFieldSetValue(fieldUpdater: AtomicReferenceFieldUpdater<T, V?>, obj: T, expect: V?, new: V): Boolean {
        do {
            // Same loop again, but the non-null bound on new means a successful swap stores a
            // non-null value.
            if (fieldUpdater.compareAndSet(obj, expect, new)) {
                return true
            }
        } while (fieldUpdater[obj] === expect)
        return false
    }
}
