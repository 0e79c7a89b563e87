/*
 * Sets the TextView to GONE for every mode value; as a Runnable it can be posted so the change
 * runs on the UI thread.
 */
package app.hybrid

import android.view.View
import android.widget.TextView

// Hides [view] when run.
class HideViewRunnable(
    private val view: TextView,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> view.visibility = View.GONE
            else -> view.visibility = View.GONE
        }
    }
}
