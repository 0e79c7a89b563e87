/*
 * Handles a click on one PhotoListAdapter item. Mode 0 passes the item's position to the adapter's
 * preview callback. Any other mode removes the item at that position, passes the shortened list to
 * the adapter's callback and refreshes every row.
 */
package com.quadalio.aihomework.utils

import android.view.View
import app.camera5.PhotoListAdapter

class ItemClickListener(holder: PhotoListAdapter, position: Int, mode: Int): View.OnClickListener {

  val mode: Int
  val owner: PhotoListAdapter
  val position: Int

  init {
    this.mode = mode
    owner = holder
    this.position = position
  }

  override fun onClick(view: View) {
    when (mode) {
      0 -> {
        (owner.dataListOrPreviewCallback as CaptureListCallback).invoke(position)
      }

      else -> {
        owner.getDataList().removeAt(position)
        (owner.callback as CaptureListCallback).invoke(owner.getDataList())
        owner.notifyDataSetChanged()
      }
    }
  }

}
