// Smallest version of the common part's ResPosUtils (the app's resource positions: banners, dialogs
// and the camera's upper-right icon, loaded from the server with daily limits): only the camera's
// upper-right position, which the camera screen observes and its view model asks to load. Goes when
// the real file builds: it waits on ResPosShowData, ShowLimitData, FloatResPosLimitUtils,
// HybridIntentFactory and ActivityTracker.topActivity(), not in the tree, and the stand-in server
// answers no resource position, so none is loaded.
package com.quadalio.aihomework.utils

import androidx.lifecycle.MutableLiveData
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.data.network.model.Response

object ResPosUtils {
    val instance: ResPosUtils get() = this

    /** The camera's upper-right position; none until one is loaded. */
    val resPosLiveData = MutableLiveData<Response<ResPosConfigResponse>?>(null)

    fun loadType8Data() {}
}
