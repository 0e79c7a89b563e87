package com.quadalio.aihomework.databinding

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

/**
 * The rows of a bound list, replaced all at once by [update]: the rows' [DiffItem] answers tell
 * which rows came, went, moved or changed, and only those changes reach the list's callbacks.
 */
class DiffList<T : DiffItem<T>> : java.util.AbstractList<T>(), ObservableList<T> {
    private var items: List<T> = emptyList()
    private val listCallbacks = ArrayList<ObservableList.OnListChangedCallback<out ObservableList<T>>>()

    override val size: Int
        get() = items.size

    override fun get(index: Int): T = items[index]

    fun update(newItems: List<T>) {
        val old = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition].itemSameAs(newItems[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                old[oldPosition].contentSameAs(newItems[newPosition])
        })
        items = newItems.toList()
        modCount++
        diff.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = forEachCallback { it.onItemRangeInserted(this@DiffList, position, count) }
            override fun onRemoved(position: Int, count: Int) = forEachCallback { it.onItemRangeRemoved(this@DiffList, position, count) }
            override fun onMoved(fromPosition: Int, toPosition: Int) = forEachCallback { it.onItemRangeMoved(this@DiffList, fromPosition, toPosition, 1) }
            override fun onChanged(position: Int, count: Int, payload: Any?) = forEachCallback { it.onItemRangeChanged(this@DiffList, position, count) }
        })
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
