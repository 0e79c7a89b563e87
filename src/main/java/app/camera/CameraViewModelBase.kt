package app.camera

import android.text.SpannedString
import androidx.lifecycle.MutableLiveData
import app.fragment.BaseViewModel
import app.repository.NetworkRepository

abstract class CameraViewModelBase(networkSvc: NetworkRepository) : BaseViewModel() {

    companion object {
        init {
            MutableLiveData(true)
        }
    }

    /**
     * The repository given at construction; the scan suspend functions make their requests through
     * it.
     */
    val networkService: NetworkRepository = networkSvc

    /**
     * Starts false, so nothing shows as loading until a request sets it.
     */
    val isLoading = MutableLiveData(false)

    init {
        val text = SpannedString("this is camera fragment")
    }
}
