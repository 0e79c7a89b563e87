/*
 * Keeps a list where each add or remove runs under a lock, changes the caller's own ArrayList, and
 * then assigns a fresh copy to the observed property. The property's callback diffs the old and
 * new copies and logs what was added and removed.
 */
package com.quadalio.aihomework.ui.pay.data

import android.util.Log
import kotlin.properties.Delegates

class ObservableListWrapper<T>(private val innerList: ArrayList<T>){
    private val lock = Any() // 用于线程安全的锁
    var list: ArrayList<T> by Delegates.observable(
        ArrayList(innerList)
    ) { _, old, new ->
        // 计算新增和删除的元素
        val added = new - old
        val removed = old - new
        Log.e("ObservableListWrapper", "observe: "+" added:$added, removed:$removed")
        if (added.isNotEmpty()) {
            onElementsAdded(added)
        }
        if (removed.isNotEmpty()) {
            onElementsRemoved(removed)
        }
    }

    /**
     * 添加元素
     */
    fun addElement(element: T) {
        synchronized(lock) {
            Log.e("ObservableListWrapper", "addElement :$element" )
            innerList.add(element)
            // Assigning a new copy, rather than mutating list in place, is what fires the observer
            // and gives it a separate old snapshot to diff against.
            list = ArrayList(innerList)
        }
    }

    /**
     * 删除元素
     */
    fun removeElement(element: T) {
        synchronized(lock) {
            Log.e("ObservableListWrapper", "removeElement :$element" )
            innerList.remove(element)
            list = ArrayList(innerList)
        }
    }

    // 添加和删除元素的回调函数
    private fun onElementsAdded(addedList: List<T>) {
        Log.e("ObservableListWrapper", "Elements added: $addedList")
    }

    private fun onElementsRemoved(removedList: List<T>) {
        Log.e("ObservableListWrapper", "Elements removed: $removedList")
    }
}
