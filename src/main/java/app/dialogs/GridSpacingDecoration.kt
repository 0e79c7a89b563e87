/*
 * Gives every grid item a top gap of spacing except items in the first row, so gaps fall only
 * between rows.
 */
package app.dialogs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    private var spanCount = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The layout manager must be a GridLayoutManager or this cast throws. With spanCount 3,
        // position 4 is row 1 and gets spacing on top, while position 2 is row 0 and gets 0.
        spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        val position = parent.getChildAdapterPosition(view)
        val row = position / spanCount
        val col = position % spanCount
        outRect.set(0, spacing, 0, 0)
        if (row == 0) outRect.top = 0
    }
}
