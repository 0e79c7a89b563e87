package com.quadalio.aihomework.databinding

/**
 * A row of a data-bound list: the layout it is drawn with.
 */
abstract class RvItem {
    abstract val layoutRes: Int
}
