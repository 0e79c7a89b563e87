/*
 * Handles photo picker results for a camera fragment. Type 0 expects a single Uri; any other type
 * expects a list of Uris. A single image goes to handlePickedImage on IO in the fragment's
 * lifecycle scope. A multi-selection reaches the mask helper only when the network check passes
 * and the fragment is in single-search mode. Null or empty results are only logged.
 */
package app.camera5

import activityutil.PreferenceHelper
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.chat.LogUtil2
import app.launch.AppPreferences
import callback.MediaResultListener
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import com.quadalio.aihomework.utils.UsageLimitHelper
import com.syronix.baseutil.BaseUtilConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoPickerCallback(val fragment: BaseCameraFragment, val type: Int) :
    ActivityResultCallback<Any?>, MediaResultListener {
    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                // A null Uri means the picker returned without a selection.
                val uri = result as Uri?
                if (uri != null) {
                    BaseUtilConfig.getLifecycleScope(fragment).launch(Dispatchers.IO) {
                        fragment.handlePickedImage(uri)
                    }
                } else {
                    LogUtil2.log("BaseCameraFragment", "PhotoPicker No media selected")
                }
            }

            else -> {
                val uris = result as List<Uri>
                if (uris.isNotEmpty()) {
                    LogUtil2.log("BaseCameraFragment", "PhotoPicker \u591a\u9009 Number of items selected: ${uris.size}")
                    if (uris.size > 0) {
                        // A null result from isNetworkOk also fails this check, so the toast is
                        // shown.
                        if (PreferenceHelper.isNetworkOk(AppPreferences) != true) {
                            // Network unstable message
                            val string = fragment.getString(2131952183)
                            AdsInteractionGuideHelper.showMessageToast(string)
                        } else if (fragment.isSingleSearchType()) {
                            val cameraMaskHelper = fragment.cameraMaskHelper
                            if (cameraMaskHelper != null) {
                                val list = uris.map { it.toString() }
                                // Usage type depends on the current mask mode
                                val usageType = when (cameraMaskHelper.mode) {
                                    1 -> 6
                                    2 -> 10
                                    3 -> 11
                                    else -> 6
                                }
                                // When intercept returns false the images are handled right away;
                                // when it returns true this code does not call handleImages
                                // itself, and the lambda passed to intercept is its only path.
                                if (!UsageLimitHelper.intercept(usageType) { cameraMaskHelper.handleImages(list) }) {
                                    cameraMaskHelper.handleImages(list)
                                }
                            }
                        }
                    }
                } else {
                    LogUtil2.log("BaseCameraFragment", "PhotoPicker \u591a\u9009 No media selected")
                }
            }
        }
    }
}
