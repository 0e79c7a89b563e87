// Smallest version of src/main/java/app/home/screenshot/WholePageViewModel.kt (the whole-page screen's view model, which waits on the database and the camera screens) for UserManager: the page index a login resets; goes when that file builds.
package app.home.screenshot

import androidx.lifecycle.MutableLiveData

class WholePageViewModel {
    companion object {
        val pageIndex = MutableLiveData(0)
    }
}
