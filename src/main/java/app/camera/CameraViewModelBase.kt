package app.camera

import android.text.SpannedString
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.fragment.BaseViewModel
import app.repository.NetworkRepository
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.ScanBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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

    /** Set while a picture of several questions is being recognised. */
    val recognizing = MutableLiveData(false)

    /** Looks a scanned ISBN up: a book found opens through [onBook], any other answer goes to [onResult]. */
    fun searchByIsbn(isbn: String, onBook: (String) -> Unit, onResult: suspend (Response<ScanBean>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { scanRequestSuspend(this@CameraViewModelBase, isbn, onResult, onBook) }
    }

    init {
        val text = SpannedString("this is camera fragment")
    }
}
