/*
 * On a click, asks GuideDialogManager to release the guide dialog; mode 0 and every other mode
 * take that same step.
 */
package app.dialogs

import android.view.View

internal class FragmentClickListener(
    private val fragment: ShareDialogFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                GuideDialogManager.releaseGuideDialog()
            }
            else -> {
                GuideDialogManager.releaseGuideDialog()
            }
        }
    }
}
