package com.quadalio.aihomework.core.hybrid

import androidx.lifecycle.viewModelScope
import app.core.ServiceLocator
import app.fragment.BaseViewModel
import app.hybrid.submitResultCoroutine
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.ScanBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The scan page's view model: it looks a scanned ISBN up on the server. */
class SubmitRequirementViewModel : BaseViewModel() {

    /** A book found goes to [onBook] with its id; any other answer, or none, to [onResult]. */
    fun fetchResponse(isbn: String, onBook: (String) -> Unit, onResult: suspend (Response<ScanBean>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val result = ServiceLocator.apiServices.scanIsbn(isbn) as Response<ScanBean>?
            withContext(Dispatchers.Main) { submitResultCoroutine(result, onResult, onBook) }
        }
    }
}
