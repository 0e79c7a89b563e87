package com.quadalio.aihomework.views

/**
 * The "handler" variable a list's rows are bound with: [kind] 1 for the rows of the model chooser's
 * guide, 0 for its shortcut rows.
 */
class ItemClickHandler(val kind: Int)
