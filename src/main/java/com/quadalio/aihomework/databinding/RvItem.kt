package com.quadalio.aihomework.databinding

/** A row of a bound RecyclerView: the layout it is shown with. */
abstract class RvItem {
    abstract val layoutRes: Int
}
