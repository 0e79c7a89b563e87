package crop

import android.app.Activity
import java.lang.ref.WeakReference

/** The crop step of the camera screens: the picture it is about to crop and the activity it runs in. */
object CropHelper {
    var imagePath: String? = null
        private set
    private var activity: WeakReference<Activity>? = null

    fun newCropBundleBuilder() = PhotoCropBundleBuilder()

    fun prepareImage(path: String?) {
        imagePath = path
    }

    /** Forgets the picture, as when the camera changes mode. */
    fun resetState() {
        imagePath = null
    }

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }
}
