package com.quadalio.aihomework.databinding

/** A row of a bound RecyclerView: the layout it is shown with. */
interface RvItem {
    val layoutRes: Int
}
