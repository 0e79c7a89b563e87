/*
 * Shows a list of image sources in a paged, zoomable viewer and labels each page with its index.
 * Each source is handled by its prefix. http URLs go to the activity's loadImage, and data:image
 * URIs are Base64-decoded into a bitmap on the binding thread and given to Glide. Any other
 * non-blank string is treated as a local file path for loadLocalImage. The activity reached
 * through presenter supplies the loaders, the waiting dialog, the bitmap store and the download
 * button, and taps are passed back to presenter.
 */
package app.hybrid

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ActivityViewMultiPhotoBinding
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.ToastResRunnable
import toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType

class PhotoPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both properties must be set before the adapter is attached. getItemCount and
     * onBindViewHolder read them and fail on an unset lateinit.
     */
    lateinit var urls: List<String>
    lateinit var presenter: ActivityHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_multi_photo, parent, false)
        return ImageViewHolder(view).apply {
            imageView = itemView.findViewById(R.id.iv_photo)
            textView = itemView.findViewById(R.id.index_tv)
        }
    }

    override fun getItemCount(): Int {
        return urls.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val url = (urls)[position]
        (holder as ImageViewHolder).let {
            // Position is zero-based, so the second of five images shows "2/5".
            it.textView.text = "${(position + 1)}/${urls.size}"
            it.imageView.displayType = DisplayType.FIT_TO_SCREEN
            presenter.let { p ->
                p.activity.let { a ->
                    if (url.startsWith("http", true).not()) {
                        if (url.startsWith("data:image")) {
                            var imageStr = url
                            // For a data URI, the payload after the first comma is decoded.
                            // Without a comma the whole string is treated as Base64, and decode
                            // throws if it is not valid Base64.
                            val temp = imageStr.split(",")
                            if (temp.count() > 1) {
                                imageStr = temp[1]
                            }
                            val decodedString: ByteArray = Base64.decode(imageStr, Base64.DEFAULT)
                            if (decodedString != null) {
                                val decodedByte: Bitmap? =
                                    BitmapFactory.decodeByteArray(
                                        decodedString,
                                        0,
                                        decodedString.size
                                    )
                                // Records the decoded bitmap under this position in the activity,
                                // or null when decoding failed.
                                a.tempBitmaps.put(position, decodedByte)
                                if (decodedByte != null) {
                                    Glide.with(it.imageView).load(decodedByte)
                                        .skipMemoryCache(true)
                                        .into(it.imageView)
                                    a.getBinding<ActivityViewMultiPhotoBinding>().btnDownload.visibility =
                                        if (a.sourceType == "2") View.GONE else View.VISIBLE
                                } else {
                                    ToastUtil.showToast(R.string.activity_view_multi_photo_load_failed, 17, 0L)
                                }
                                // The waiting dialog is dismissed whether the image was shown or
                                // the failure toast was.
                                a.waitingDialog.dismissWaitingDialog()
                            } else {
                                MainThreadUtil.postDelayed(
                                    0L,
                                    ToastResRunnable(R.string.activity_view_multi_photo_load_failed, 17)
                                )
                                a.waitingDialog.dismissWaitingDialog()
                            }
                        } else {
                            if (url.isNullOrBlank().not()) {
                                val localPath =
                                    if (url.startsWith("file://")) url.replace("file://", "") else url
                                // Local and remote loads run on the IO dispatcher in the view
                                // model's scope, so binding is not blocked and the loads end when
                                // that scope is cancelled.
                                a.viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    a.loadLocalImage(it.imageView, localPath, position)
                                }
                            }
                        }
                    } else {
                        a.viewModel.viewModelScope.launch(Dispatchers.IO) {
                            a.loadImage(it.imageView, url, position)
                        }
                    }
                }
            }
            // The listener is set on every bind, so a tap reports the URL of the position
            // currently bound to this recycled holder.
            it.imageView.setSingleTapListener {
                presenter.onPhotoTap(url)
            }
        }
    }
}
