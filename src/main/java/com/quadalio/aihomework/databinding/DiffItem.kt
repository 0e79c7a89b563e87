package com.quadalio.aihomework.databinding

/** A row that tells a list diff whether another row is the same item and shows the same content. */
interface DiffItem<T> {
    fun itemSameAs(other: T): Boolean

    fun contentSameAs(other: T): Boolean
}
