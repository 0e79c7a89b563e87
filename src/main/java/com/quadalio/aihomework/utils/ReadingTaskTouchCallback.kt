/*
 * Lets the owner's list items be dragged left or right without reordering or swipe-dismissing
 * them. When a drag ends, the item's offset and background are reset and the whole adapter is
 * redrawn.
 */
package com.quadalio.aihomework.utils


import app.chat.LogUtil2 as LogUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ReadingTaskTouchCallback(val owner: ExpandAnimController) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val flagDrag = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // Only drag flags are set, with no swipe directions, so ItemTouchHelper never calls
        // onSwiped.
        return makeMovementFlags(flagDrag, 0)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        LogUtil.debug("ReadingTaskManager", "clearView")
        viewHolder.itemView.setBackgroundColor(0)
        viewHolder.itemView.translationX = 0f
        owner.adapter.notifyDataSetChanged()
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
