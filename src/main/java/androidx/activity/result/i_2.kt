/*
 * Serves three roles, and the constructor used decides how slots, size, index and payload are
 * read. With an IntentSender it collects an optional intent and two ints, and toRequest turns them
 * into an IntentSenderRequest. With no arguments it is a two-entry spread builder: push stores
 * whole IntArrays and pushZero stores single zeros, both advancing one shared index, and flatten
 * concatenates them in push order. With a list of interceptors it is a chain in which proceed runs
 * the interceptor at index and passes it a new chain positioned at index + 1. Calling a method
 * that belongs to another role fails on its casts.
 */
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.util.Log
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.FasterAnswerLaunchBlock
import com.quadalio.aihomework.utils.FasterAnswerLimitUtils
import com.quadalio.aihomework.utils.Interceptor
import com.quadalio.aihomework.utils.SelectorInterceptor
import com.quadalio.aihomework.utils.StuckPointUtils
import app.core.ServiceLocator
import kotlin.jvm.functions.Function0
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.tools.MultiCallback
import app.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared holder used as an int spread builder, as an [IntentSenderRequest] builder and as an
 * interceptor chain; what each field holds depends on the constructor used.
 */
class i_2 {

    /**
     * Holds the IntentSender, the Array<Any?> of spread entries, or the interceptor list,
     * depending on the constructor.
     */
    @JvmField
    val slots: Any?
    @JvmField
    var size: Int = 0
    /**
     * In the spread role this is the next free position; in the chain role it is the interceptor
     * that proceed will run.
     */
    @JvmField
    var index = 0
    /**
     * Holds the fill-in Intent, the IntArray of single values, or the Function0 carried unchanged
     * along the chain.
     */
    @JvmField
    var payload: Any? = null

    fun setIntent(intent: Intent?) {
        payload = intent
    }

    /**
     * Works only on instances built with an IntentSender. size goes in as the third argument and
     * index as the fourth.
     */
    fun toRequest(): IntentSenderRequest {
        return IntentSenderRequest(
            slots as IntentSender,
            payload as Intent?,
            size,
            index,
        )
    }

    /**
     * The first argument is stored in index and the second in size, so toRequest passes count
     * before type.
     */
    fun reset(type: Int, count: Int) {
        index = type
        size = count
    }

    constructor(intentSender: IntentSender) {
        slots = intentSender
    }

    /**
     * Capacity is fixed at two, so a third push or pushZero runs past the end of both arrays.
     */
    constructor() {
        size = 2
        slots = arrayOfNulls<Any>(2)
        payload = IntArray(2)
    }

    /**
     * Leaves slots[index] null, and flatten treats a null slot as a single int taken from payload.
     */
    fun pushZero() {
        (payload as IntArray)[index++] = 0
    }

    /**
     * The first pass sums lengths, counting each non-null slot by its array size and each null
     * slot as 1. The second pass copies pending single ints before each array, then the array
     * itself. For example, push([1,2,3]) followed by pushZero() gives length 4, copies [1,2,3],
     * sets srcPos to 1, and the tail copy appends payload[1], producing [1,2,3,0].
     */
    fun flatten(): IntArray {
        val values = payload as IntArray
        var length = 0
        val n = size
        var i = 0
        while (i < n) {
            val element = (slots as Array<*>)[i]
            length += if (element != null) {
                element as IntArray
                element.size
            } else {
                1
            }
            i++
        }
        val result = IntArray(length)
        var srcPos = 0
        var destPos = 0
        i = 0
        while (i < n) {
            val element2 = (slots as Array<*>)[i]
            if (element2 != null) {
                if (srcPos < i) {
                    val count = i - srcPos
                    System.arraycopy(values, srcPos, result, destPos, count)
                    destPos += count
                }
                element2 as IntArray
                val length2 = element2.size
                System.arraycopy(element2, 0, result, destPos, length2)
                destPos += length2
                srcPos = i + 1
            }
            i++
        }
        // Copies any single ints that come after the last array.
        if (srcPos < size) {
            System.arraycopy(values, srcPos, result, destPos, size - srcPos)
        }
        return result
    }

    /**
     * Returns false once index reaches the end of the list. A true result means some interceptor
     * stopped the chain instead of passing it on.
     */
    fun proceed(): Boolean {
        val interceptors = slots as List<Interceptor>
        var z = false

        if (index < interceptors.size) {
            // The next chain shares the list, size and payload; only index moves forward by one.
            val chain = i_2(
                size,
                interceptors,
                index + 1,
                payload as Function0<Unit>?
            )
            // kind 0 selects the answer-limit check, and every other kind selects the stuck-point
            // check.
            val currentInterceptor = interceptors[index] as SelectorInterceptor

            if (currentInterceptor.kind == 0) {
                Log.e("DarkMode", "intercept: ============FasterAnswerLimitInterceptor")
                val chainSize = chain.size
                // Wraps the remainder of the chain so whoever is given this callback can continue
                // it later.
                val callback = { chain.proceed() }
                val response = AppPreferences.initConfig
                if (response != null) {
                    val fasterAnswerConfig = response.fasterAnswerConfig
                    // The limit applies only when switch mode is 1 or 2 and the preferences are
                    // ready. Otherwise the chain proceeds to the next interceptor.
                    if (fasterAnswerConfig != null && (fasterAnswerConfig.fasterAnswerSwitch == 1
                                || fasterAnswerConfig.fasterAnswerSwitch == 2) && AppPreferences.isReady()
                    ) {
                        val response1 = AppPreferences.initConfig
                        if (response1 != null) {
                            val fasterAnswerConfig1 = response1.fasterAnswerConfig
                            if (fasterAnswerConfig1 != null) {
                                FasterAnswerLimitUtils.callback = callback
                                val user = UserManager.currentUser()
                                val isVip = user != null && user.vipStatus == 1
                                val exempt = FasterAnswerLimitUtils.isExempt()
                                // Non-VIP users on switch mode 2 get the limit dialog and the chain stops here
                                if (!isVip && fasterAnswerConfig1.fasterAnswerSwitch == 2 && !exempt) {
                                    val activity = ActivityTracker.currentActivity()
                                    if (activity != null) {
                                        runCatching {
                                            val value = FasterAnswerLimitUtils.dialog.value
                                            val supportFragmentManager =
                                                (activity as MainActivity).supportFragmentManager
                                            value.show(supportFragmentManager, "")
                                            val scope = ServiceLocator.appScope()
                                            // The launched block receives the shared size and the
                                            // continuation callback and runs on the main
                                            // dispatcher.
                                            scope.launch(
                                                Dispatchers.Main,
                                                block = FasterAnswerLaunchBlock(
                                                    FasterAnswerLimitUtils,
                                                    chainSize,
                                                    callback,
                                                    null
                                                )
                                            )
                                        }
                                    }
                                    z = true
                                }
                            }
                        }
                    }
                }

                if (!z) {
                    z = chain.proceed()
                }
                Log.e(
                    "DarkMode",
                    "intercept: ============FasterAnswerLimitInterceptor result ->$z"
                )
            } else {
                Log.e("DarkMode", "intercept: ============StuckPointInterceptor")
                // A true result from checkStuck stops the chain; false passes control to the next
                // interceptor.
                z =
                    StuckPointUtils.checkStuck(
                        chain.size,
                        MultiCallback(chain, 3),
                        4,
                    )

                if (!z) {
                    z = chain.proceed()
                }
                Log.e(
                    "DarkMode",
                    "intercept: ============StuckPointInterceptor result->$z"
                )
            }
        }

        return z
    }

    /**
     * Used both by callers and by proceed to build each successive step of the chain.
     */
    constructor(count: Int, list: List<Interceptor>, index: Int, function0: Function0<Unit>?) {
        size = count
        slots = list
        this.index = index
        payload = function0
    }

    /**
     * Stores an IntArray that flatten will spread in place; any other type makes flatten fail on
     * its cast.
     */
    fun push(item: Any) {
        (slots as Array<Any?>)[index++] = item
    }
}
