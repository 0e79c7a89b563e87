/*
 * Sets the whole-page index to 2 and dismisses DorveBex's dialog fragment only when it has a
 * context and is added. It reports the close event in every case.
 */
package app.dialogs

import app.dorvebex.DorveBex
import app.home.screenshot.WholePageViewModel
import com.dradenor.nlog.statistics.Statistics

/**
 * @title 关闭已添加的对话框并上报关闭事件
 */
object DismissFragmentAction : () -> Unit {

    override fun invoke() {
        WholePageViewModel.pageIndex.value = 2
        if (DorveBex.dialogFragment?.context != null &&
            DorveBex.dialogFragment?.isAdded == true) {
            DorveBex.dialogFragment?.dismiss()
            DorveBex.dialogFragment = null
        }
        Statistics.onNlogStatEvent("H6B_022")
    }
}
