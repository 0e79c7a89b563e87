/*
 * Replaces whatever dialog is up with a fresh confirm dialog over the activity, then logs two
 * statistics events. The DorveBex dialog fragment is dismissed and its static reference cleared
 * only while it is attached. Any dialog held in ConfirmDialogHolder is dismissed before the new
 * one takes its place.
 */
package app.adinit

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.core.ServiceLocator
import app.dialogs.clearCache
import app.dialogs.ConfirmDialog
import app.dialogs.ConfirmDialogHolder
import app.dialogs.UserActivityRefresher
import app.home.screenshot.WholePageViewModel
import app.dorvebex.DorveBex
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.launch

/**
 * 关闭已显示的弹窗，并弹出合并确认弹窗。
 */
internal class ShowInterstitialAction(
    private val activity: Activity,
) : () -> Unit {
    override operator fun invoke() {
        val dialogFragment = DorveBex.dialogFragment
        if (dialogFragment != null && dialogFragment.context != null
            && DorveBex.dialogFragment?.isAdded == true
        ) {
            DorveBex.dialogFragment?.dismiss()
            DorveBex.dialogFragment = null
        }

        ConfirmDialogHolder.dialog?.let {
            ConfirmDialogHolder.dismissDialog()
        }
        // The first lambda refreshes the user's data on the holder's scope. The second resets the
        // whole-page index to 0, clears the cache on the session scope and shows the DorveBex
        // fragment once.
        ConfirmDialogHolder.dialog = ConfirmDialog({
            ConfirmDialogHolder.scope.launch {
                UserActivityRefresher(activity).refresh()
            }
        }) {
            WholePageViewModel.pageIndex.value = 0
            val appContext = ServiceLocator.appContext
            ServiceLocator.sessionManager.launch {
                clearCache()
            }
            DorveBex.showFragmentOnce(activity)
        }
        (ConfirmDialogHolder.dialog?.show((activity as FragmentActivity).supportFragmentManager, null))
        Statistics.onNlogStatEvent("H6B_024")
        Statistics.onNlogStatEvent("H6B_023")
    }
}
