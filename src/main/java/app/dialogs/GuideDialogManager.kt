/*
 * Holds at most one ShareDialogFragment. Showing dismisses any earlier instance before creating
 * and showing a new one, and releasing dismisses it and drops the reference. hasShowGuideDialog is
 * an integer persisted through the MMKV delegate.
 */
package app.dialogs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt

object GuideDialogManager : MMKVOwner {
    var hasShowGuideDialog by mmkvInt()

    private val guideShownState = MutableLiveData(false)

    private var guideDialog: ShareDialogFragment? = null

    fun showGuideDialog(activity: FragmentActivity) {
        guideDialog?.dismiss()
        guideDialog = ShareDialogFragment()
        guideDialog?.show(activity.supportFragmentManager, "")
    }

    /** Closes the guide dialog held here and lets go of it. */
    fun releaseGuideDialog() {
        guideDialog?.dismiss()
        guideDialog = null
    }
}
