package app.hybrid

import com.quadalio.aihomework.core.hybrid.SubmitRequirementsFragment
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import toast.ToastUtil
import com.syronix.baseutil.BaseUtilConfig
import kotlinx.coroutines.launch

// Deferred actions run from [SubmitRequirementsFragment].
class SubmitRequirementsAction(
    private val fragment: SubmitRequirementsFragment,
    private val index: Int
) : () -> Unit {

    /**
     * Indexes 0 and 1 do the same thing; any index above 2 clears the scan flag a second later.
     */
    override fun invoke() {
        when (index) {
            0 -> fragment.handlePendingAction()
            1 -> fragment.handlePendingAction()
            2 -> {
                // Resets the upload flag before the toast so a new upload can start.
                ScanCodeDataManager.isUploading = false
                ToastUtil.showToast(fragment.resources.getString(2131952646))
            }
            else -> {
                // Tied to the fragment's lifecycle, so the task is cancelled if the fragment is
                // destroyed.
                BaseUtilConfig.getLifecycleScope(fragment).launch { ScanCodeFlagResetTask().run() }
            }
        }
    }
}
