/*
 * Maps a variant index to a ViewModel class and gets an instance of it for the owner host.
 * Variants 0 through 9 each name a fixed class, and any other index gives FallbackViewModel. Every
 * lookup passes the same owner and ViewModelDefaults, so only the class and the optional key
 * differ between calls.
 */
package app.mine

import androidx.lifecycle.ViewModel
import app.core.AppViewModelFactory
import app.core.ViewModelDefaults
import app.core.ViewModelHost
import app.extra.ExtraViewModel
import app.fallback.FallbackViewModel
import app.hybrid.HybridViewModel
import app.ocr.OcrViewModel
import app.dranetor.DraneTorDelegate
import app.tools.HistoryListViewModel
import app.tools.SummaryToolsViewModel
import app.tutor.TutorVideoViewModel
import app.util.ToastUtil
import web.fragment.WebFragmentViewModel
import ixmerio.IxmeRioViewModel

class ViewModelCreator(
    private val key: String?,
    private val owner: ViewModelHost,
    private val variant: Int
) : Function0<ViewModel> {

    /**
     * Each call picks the class and looks the instance up again; this object stores no result, so
     * any reuse depends on the lookup helpers.
     */
    override operator fun invoke(): ViewModel = createViewModel()

    private fun createViewModel(): ViewModel {
        // Example: variant 4 gives TutorVideoViewModel, while 10 or -1 gives FallbackViewModel.
        val modelClass: Class<*> = when (variant) {
            0 -> MineViewModel::class.java
            1 -> OcrViewModel::class.java
            2 -> DraneTorDelegate::class.java
            3 -> ExtraViewModel::class.java
            4 -> TutorVideoViewModel::class.java
            5 -> HistoryListViewModel::class.java
            6 -> SummaryToolsViewModel::class.java
            7 -> WebFragmentViewModel::class.java
            8 -> IxmeRioViewModel::class.java
            9 -> HybridViewModel::class.java
            else -> FallbackViewModel::class.java
        }
        // A keyed instance wins; without a key or a keyed hit the default instance is used
        if (key != null) {
            val keyed = ToastUtil.findViewModel(owner, ViewModelDefaults, modelClass, key)
            if (keyed != null) {
                return keyed
            }
        }
        // This default lookup also runs when a key was given but the keyed search returned null.
        return AppViewModelFactory.getViewModel(owner, ViewModelDefaults, modelClass)
    }
}
