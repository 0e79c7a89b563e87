/*
 * Supplies a view model on demand: kind 0 gets the MainViewModel scoped to the host activity, and
 * any other kind gets the WholePageViewModel scoped to the parent fragment.
 */
package app.camera5

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core.AppViewModelFactory
import app.home.screenshot.WholePageViewModel
import app.launch2.MainViewModel

internal class FragmentViewModelLazy(
    private val owner: Fragment,
    private val kind: Int
) : () -> ViewModel {

    /**
     * requireActivity and requireParentFragment throw if the fragment is detached or has no
     * parent. ViewModelProvider returns the instance already stored for that owner and class, so
     * repeated calls give the same object.
     */
    override fun invoke(): ViewModel = when (kind) {
        0 -> createViewModel(owner.requireActivity(), MainViewModel::class.java)
        else -> createViewModel(owner.requireParentFragment(), WholePageViewModel::class.java)
    }

    private fun <VM : ViewModel> createViewModel(storeOwner: ViewModelStoreOwner, modelClass: Class<VM>): VM {
        return ViewModelProvider(storeOwner, AppViewModelFactory).get(modelClass)
    }
}
