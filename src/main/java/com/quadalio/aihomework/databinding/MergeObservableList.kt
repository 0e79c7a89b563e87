package com.quadalio.aihomework.databinding

import androidx.databinding.ObservableList

/**
 * The rows of a bound list, built up item by item and list by list; every change is reported to
 * the list's callbacks (the RecyclerView adapter), a batch of changes once with notifyChanged.
 */
class MergeObservableList<T> : java.util.AbstractList<T>(), ObservableList<T> {
    private val items = ArrayList<T>()
    private val listCallbacks = ArrayList<ObservableList.OnListChangedCallback<out ObservableList<T>>>()

    override val size: Int
        get() = items.size

    override fun get(index: Int): T = items[index]

    fun insertItem(item: T): MergeObservableList<T> {
        add(item)
        return this
    }

    fun insertList(list: List<T>): MergeObservableList<T> {
        if (list.isEmpty()) return this
        val start = items.size
        items.addAll(list)
        modCount++
        forEachCallback { it.onItemRangeInserted(this, start, list.size) }
        return this
    }

    fun removeItem(item: T): Boolean = remove(item)

    override fun add(index: Int, element: T) {
        items.add(index, element)
        modCount++
        forEachCallback { it.onItemRangeInserted(this, index, 1) }
    }

    override fun set(index: Int, element: T): T {
        val old = items.set(index, element)
        forEachCallback { it.onItemRangeChanged(this, index, 1) }
        return old
    }

    override fun removeAt(index: Int): T {
        val old = items.removeAt(index)
        modCount++
        forEachCallback { it.onItemRangeRemoved(this, index, 1) }
        return old
    }

    override fun clear() {
        val count = items.size
        if (count == 0) return
        items.clear()
        modCount++
        forEachCallback { it.onItemRangeRemoved(this, 0, count) }
    }

    /** Tells the callbacks that the rows may all have changed. */
    fun notifyChanged() {
        forEachCallback { it.onChanged(this) }
    }

    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        listCallbacks.add(callback)
    }

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        listCallbacks.remove(callback)
    }

    @Suppress("UNCHECKED_CAST")
    private fun forEachCallback(action: (ObservableList.OnListChangedCallback<ObservableList<T>>) -> Unit) {
        for (callback in listCallbacks.toList()) action(callback as ObservableList.OnListChangedCallback<ObservableList<T>>)
    }
}
