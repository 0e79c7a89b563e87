// Smallest version of src/main/java/app/launch2/MainViewModel.kt (its config check, ConfigChangeCheckTask, waits on the analytics, billing and whole-page parts) for the launch flow; goes when that file is built.
package app.launch2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The home screen's view model: the launch flow only sets when a fresh config may trigger an ad. */
class MainViewModel : ViewModel() {
    companion object {
        val adTriggerTime = MutableLiveData(0L)
    }
}
