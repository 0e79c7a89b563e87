/*
 * Bundles unrelated deferred actions behind one Function0, chosen by kind. Kind 0 selects a tab on
 * a TabCenterSelectView. Kind 1 builds an array of object serial descriptors named after a
 * descriptor's elements. Kinds 2 and higher each return the next entry of a LongKeyMap, as a long
 * or an object entry. In those iterator kinds the cursor lives in a shared Ref.IntRef, so repeated
 * calls resume where the last one stopped, and index is the slot count.
 */
package app.camera5

import android.view.View
import com.quadalio.aihomework.views.TabCenterSelectView
import kotlin.jvm.internal.Ref
import longmap.LongKeyMap
import longmap.LongLongEntry
import longmap.LongObjectEntry
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as NamedDescriptor

class DeferredTabAction private constructor(
    private val index: Int,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : Function0<Any?> {

    /**
     * Shortcut for kind 1, which passes the name and the descriptor as first and second.
     */
    constructor(index: Int, name: String, descriptor: NamedDescriptor) : this(
        index,
        name,
        descriptor,
        1
    )

    /**
     * The index comes third here, unlike in the primary constructor, so callers must keep this
     * argument order.
     */
    constructor(first: Any?, second: Any?, i: Int, kind: Int) : this(i, first, second, kind)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (first as TabCenterSelectView).selectTab(index, second as View)
            }
            1 -> {
                // Creates index descriptors named prefix.element; for example, name "A" with
                // elements "x" and "y" and index 2 gives "A.x" and "A.y".
                return Array(index) {
                    buildSerialDescriptor(
                        "${first}.${(second as NamedDescriptor).getElementName(it)}", StructureKind.OBJECT
                    )
                }
            }
            2 -> {
                // step to the next occupied key slot; the zero key is stored apart at [index]
                val it = second as Ref.IntRef
                // The cursor is incremented before each read, so a new cursor must start at -1 for
                // slot 0 to be examined.
                if (it.element < index) {
                    it.element += 1
                    while (it.element < index) {
                        val map = first as LongKeyMap
                        val data = map.keys[it.element]
                        if (data != 0L) {
                            val extra = (map.values as LongArray)[it.element]
                            return LongLongEntry(data, extra)
                        }
                        it.element += 1
                    }
                }
                // Example with index 4, keys [5,0,0,7] and a zero key: from -1, calls return
                // (5,v[0]), then (7,v[3]), then (0,v[4]) with the cursor moved to 5, and every
                // later call returns null.
                if (it.element == index) {
                    val map = first as LongKeyMap
                    if (map.hasZeroKey) {
                        it.element += 1
                        val extra = (map.values as LongArray)[index]
                        return LongLongEntry(0L, extra)
                    }
                }
                return null
            }
            else -> {
                // This is the same walk as kind 2, but values come from an object array, and an
                // occupied slot must hold a non-null value because !! throws on null.
                val it = second as Ref.IntRef
                if (it.element < index) {
                    it.element += 1
                    while (it.element < index) {
                        val map = first as LongKeyMap
                        val data = map.keys[it.element]
                        if (data != 0L) {
                            val extra = (map.values as Array<*>)[it.element]!!
                            return LongObjectEntry(data, extra)
                        }
                        it.element += 1
                    }
                }
                if (it.element == index) {
                    val map = first as LongKeyMap
                    if (map.hasZeroKey) {
                        it.element += 1
                        val extra = (map.values as Array<*>)[index]!!
                        return LongObjectEntry(0L, extra)
                    }
                }
                return null
            }
        }
        // Only kind 0 reaches this point; every other kind returns inside the when.
        return Unit
    }
}
