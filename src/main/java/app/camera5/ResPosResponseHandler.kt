/*
 * Updates the camera screen's upper-right image view from a config response. A missing response,
 * or one the fragment's shouldShowUpperRight rejects, hides the view. Otherwise night mode picks
 * the dark or light material URL, Glide fetches the bitmap off the main thread, and the response,
 * binding and bitmap go to MenuPrepareJob on the main thread.
 */
package app.camera5

import android.view.View
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.utils.DarkModeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResPosResponseHandler(
    private val owner: MainCameraFragment
) : (ResPosConfigResponse?) -> Unit {

            override fun invoke(it: ResPosConfigResponse?) {
                if (it == null) {
                    owner.topBinding?.ivPhotoUpperRightResPos?.visibility = View.GONE
                    return
                }
                if (!owner.shouldShowUpperRight(it)) {
                    owner.topBinding?.ivPhotoUpperRightResPos?.visibility = View.GONE
                    return
                }

                // Example: with night style on and darkPicUrl null, url becomes empty, so the load
                // is skipped and the view keeps its current visibility.
                val url = when {
                    DarkModeUtils.isUseNightStyle()-> it.contentConfig?.photoPageUpperRightMaterial?.darkPicUrl ?: ""
                    else -> it.contentConfig?.photoPageUpperRightMaterial?.lightPicUrl ?: ""
                }
                if (!url.isNullOrBlank()) {
                    owner.topBinding?.let { binding ->
                        owner.scanViewModel.viewModelScope.launch(Dispatchers.IO) {
                            // submit().get() blocks until the load ends, which is why this runs on
                            // Dispatchers.IO. Any load failure is caught and leaves decodeBitmap
                            // null.
                            val decodeBitmap = runCatching {
                                Glide.with(binding.ivPhotoUpperRightResPos)
                                    .asBitmap()
                                    .load(url)
                                    .skipMemoryCache(true)
                                    .submit()
                                    .get()
                            }.getOrNull()
                            // Show the loaded material on the main thread
                            withContext(Dispatchers.Main, MenuPrepareJob(it, binding, decodeBitmap))
                        }
                    }
                }
            }
        }
