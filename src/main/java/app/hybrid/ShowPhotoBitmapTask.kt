package app.hybrid

import android.graphics.Bitmap
import android.view.View
import com.quadalio.aihomework.core.hybrid.ViewPhotoActivity
import com.quadalio.aihomework.databinding.ActivityViewPhotoBinding
import toast.ToastUtil
import kotlinx.coroutines.CoroutineScope

// If bitmap != null set it on the viewer and toggle download button visibility
// (hidden when type "2"); if null, show an error toast.
class ShowPhotoBitmapTask(
    private val activity: ViewPhotoActivity,
    private val bitmap: Bitmap?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The loading dialog is dismissed first on both paths, so a null bitmap never leaves it
     * showing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadingDialog.dismiss()
        val bm = bitmap
        if (bm != null) {
            // Stored before display so the activity keeps a reference to the shown bitmap.
            activity.currentBitmap = bm
            val binding = activity.binding as ActivityViewPhotoBinding
            // The download button is hidden only when photoType is exactly "2"; any other value,
            // including null, shows it.
            binding.btnDownload.visibility = if (activity.photoType == "2") View.GONE else View.VISIBLE
            (activity.binding as ActivityViewPhotoBinding).ivPhoto.setImageBitmap(bm)
        } else {
            ToastUtil.showToast(
                2131952183,
                17,
                0L
            )
        }
    }
}
