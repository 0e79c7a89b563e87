/*
 * Data holder wrapping the Bundle passed to the crop screen.
 */
package app.camera5

import android.os.Bundle

data class PhotoCropFragmentArgs(val bundle: Bundle)
