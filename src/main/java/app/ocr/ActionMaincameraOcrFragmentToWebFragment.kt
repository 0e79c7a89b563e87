/*
 * Navigation action from the main camera OCR screen to the web screen. The action id comes from
 * the navigation resources, and reading arguments builds a fresh Bundle holding the nested bundle
 * and the optional URL.
 */
package app.ocr

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import java.io.Serializable

data class ActionMaincameraOcrFragmentToWebFragment(
    val bundle: Bundle,
    val url: String?
) : NavDirections {

    override val arguments: Bundle
        get() = Bundle().apply {
            // Bundle implements Parcelable, so the nested bundle is stored with putParcelable
            // under "bundle".
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                putParcelable("bundle", bundle)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                putSerializable("bundle", bundle as Serializable)
            } else {
                throw UnsupportedOperationException(Bundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null url is still put under "url", so the key is present either way.
            putString("url", url)
        }

    override val actionId: Int
        get() = R.id.action_mainCameraOcr_to_web
}
