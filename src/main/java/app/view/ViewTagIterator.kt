/*
 * Works in one of two forms, depending on the constructor. In the map form, index walks the slots
 * of an ArrayHashMap, skipping slots whose presenceArray entry is negative; lastReturned remembers
 * the last slot handed out, for remove; expectedModCount detects changes made outside this object.
 * In the tag form, index is the view tag key, map is the class a tag must have, expectedModCount
 * is passed to notifyChanged and lastReturned is an SDK threshold. Each method casts map to its
 * own form's type, so calling it on the other form throws ClassCastException.
 */
package app.view

import android.os.Build
import android.view.View
import collections.ArrayHashMap
import java.io.Serializable
import java.util.ConcurrentModificationException

// Serves either as an iterator over an ArrayHashMap or as a typed view tag accessor,
// depending on which constructor created it.
abstract class ViewTagIterator {
    var expectedModCount: Int
    var index: Int
    val map: Serializable
    var lastReturned: Int

    constructor(h: ArrayHashMap) {
        this.index = 0
        this.map = h
        this.lastReturned = -1
        this.expectedModCount = h.modCount
        // Moves index to the first live slot; with presenceArray [-1, 0, 2], index starts at 1.
        skipInvalid()
    }

    // For the view tag form, lastReturned holds the minimum SDK level that uses the framework accessors.
    constructor(index: Int, map: Class<*>, expectedModCount: Int, lastReturned: Int) {
        this.index = index
        this.map = map
        this.expectedModCount = expectedModCount
        this.lastReturned = lastReturned
    }

    fun hasNext(): Boolean { return this.index < (map as ArrayHashMap).length }

    fun skipInvalid() {
        while (this.index < (map as ArrayHashMap).length && (map as ArrayHashMap).presenceArray[this.index] < 0) {
            this.index++
        }
    }

    fun remove() {
        checkForComodification()
        // lastReturned is -1 until an element has been handed out, and is reset after each
        // removal, so two removes in a row throw.
        if (this.lastReturned == -1) throw IllegalStateException("Call next() before removing element from the iterator.".toString())
        val h = map as ArrayHashMap
        h.ensureMutable()
        h.removeEntryAt(this.lastReturned)
        this.lastReturned = -1
        // Picks up the map's new modCount, so this object's own removal is not reported as a
        // concurrent change.
        this.expectedModCount = h.modCount
    }

    fun checkForComodification() {
        if ((this.map as ArrayHashMap).modCount != this.expectedModCount) throw ConcurrentModificationException()
    }

    fun setTag(view: View, value: Any?) {
        val sdk = Build.VERSION.SDK_INT
        // At or above the threshold, the subclass's writeTag does the work. Below it, the
        // framework tag is written only when isSameValue returns true.
        if (sdk >= this.lastReturned) {
            writeTag(view, value)
        } else if (isSameValue(
                getTag(view),
                value
            )
        ) {
            val delegate: android.view.View.AccessibilityDelegate?
            if (sdk >= 29) {
                delegate = SearchStateInterface.getDelegate(
                    view
                )
            } else {
                delegate = ViewCompatCache.getDelegate(view)
            }
            var action: MenuAction? = null
            if (delegate == null) {
                action = null
            } else if (delegate is MenuActionDelegate) {
                action = delegate.action
            } else {
                action = MenuAction(delegate)
            }
            // A delegate that is already a MenuActionDelegate is reused through its action; any
            // other delegate is wrapped; with no delegate, a new empty MenuAction is installed.
            ViewCompatCache.setDelegate(view, if (action == null) MenuAction() else action)
            view.setTag(this.index, value)
            ViewCompatCache.notifyChanged(this.expectedModCount, view)
        }
    }

    fun getTag(view: View): Any? {
        return if (Build.VERSION.SDK_INT >= this.lastReturned) {
            readTag(view)
        } else {
            val tag = view.getTag(this.index)
            // A tag that is not an instance of the expected class reads as null, the same as a
            // missing tag.
            if ((this.map as Class<*>).isInstance(tag)) tag else null
        }
    }

    abstract fun readTag(paramView: View): Any?

    abstract fun writeTag(paramView: View, paramObject: Any?)

    abstract fun isSameValue(
        tag: Any?,
        value: Any?
    ): Boolean
}
