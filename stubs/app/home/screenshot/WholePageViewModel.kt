// Smallest version of src/main/java/app/home/screenshot/WholePageViewModel.kt (the whole-page screen's view model, which waits on the camera screens) for the config check and UserManager: when the subscription changed and the page index a login resets; goes when that file is built.
package app.home.screenshot

import androidx.lifecycle.MutableLiveData

/** The whole-page screen's shared state. */
class WholePageViewModel {
    companion object {
        val lastSavedTime = MutableLiveData(0L)
        val pageIndex = MutableLiveData(0)
    }
}
