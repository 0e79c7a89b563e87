package crop

import android.app.Activity
import app.camera5.CropImageHelper
import java.lang.ref.WeakReference

/**
 * The crop step of the camera screens: the picture it is about to crop (CropImageHelper's, which starts decoding it
 * at once) and the activity it runs in.
 */
object CropHelper {
    private var activity: WeakReference<Activity>? = null

    fun newCropBundleBuilder() = PhotoCropBundleBuilder()

    fun prepareImage(path: String?) {
        CropImageHelper.setCropImagePath(path)
    }

    /** Forgets the picture, as when the camera changes mode. */
    fun resetState() {
        CropImageHelper.setCropImagePath(null)
    }

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }
}
