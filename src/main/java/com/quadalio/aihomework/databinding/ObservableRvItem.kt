package com.quadalio.aihomework.databinding

import androidx.databinding.BaseObservable

/** A row of a bound RecyclerView whose binding follows its property changes. */
abstract class ObservableRvItem : BaseObservable(), RvItem {
    abstract override val layoutRes: Int
}
