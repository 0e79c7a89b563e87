/*
 * Navigation action from the secondary camera OCR screen to the web screen. It uses the same
 * "bundle" and "url" keys as the main camera action but its own action id.
 */
package app.ocr

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import java.io.Serializable

data class ActionSecondarycameraOcrFragmentToWebFragment(val bundle: Bundle, val url: String?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_secondaryCameraOcr_to_web

    override val arguments: Bundle
        get() = Bundle().apply {
            // Bundle implements Parcelable, so the Parcelable branch stores the nested bundle.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                putParcelable("bundle", bundle)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                putSerializable("bundle", bundle as Serializable)
            } else {
                throw UnsupportedOperationException(Bundle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Even a null url is written, so readers see the "url" key present.
            putString("url", url)
        }
}
