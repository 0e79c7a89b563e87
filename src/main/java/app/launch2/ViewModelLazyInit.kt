/*
 * Function object that creates one view model through AppViewModelFactory for its owner, chosen by
 * a fixed index.
 */
package app.launch2

import androidx.lifecycle.ViewModel
import app.base.ViewModelHost
import app.core.AppViewModelFactory
import app.chat.MainChatViewModel
import app.home.screenshot.WholePageViewModel
import app.splash.SplashViewModel
import app.viewmodel.createViewModel

class ViewModelLazyInit(
    private val owner: ViewModelHost,
    private val index: Int
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Index 0 gives MainViewModel, 1 MainChatViewModel, 2 WholePageViewModel; any other value,
        // negatives included, falls back to SplashViewModel, so index 5 yields a SplashViewModel.
        return when (index) {
            0 -> owner.createViewModel(AppViewModelFactory, MainViewModel::class.java)
            1 -> owner.createViewModel(AppViewModelFactory, MainChatViewModel::class.java)
            2 -> owner.createViewModel(AppViewModelFactory, WholePageViewModel::class.java)
            else -> owner.createViewModel(AppViewModelFactory, SplashViewModel::class.java)
        }
    }
}
