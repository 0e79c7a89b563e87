// Smallest version of src/main/java/app/home/screenshot/WholePageViewModel.kt (the whole-page screen's view model, which waits on the database and the camera part) for the config check; goes when that file is built.
package app.home.screenshot

import androidx.lifecycle.MutableLiveData

/** The whole-page screen's shared state: the config check marks when the subscription changed. */
class WholePageViewModel {
    companion object {
        val lastSavedTime = MutableLiveData(0L)
    }
}
