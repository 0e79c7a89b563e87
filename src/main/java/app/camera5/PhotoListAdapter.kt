/*
 * Backs one RecyclerView with either of two data shapes, chosen by the constructor used. The album
 * form keeps an activity and a CopyOnWriteArrayList of album beans. The capture form keeps an
 * ArrayList of CaptureImage and two callbacks. The same Any-typed fields hold different objects in
 * each form, so every method branches on type and casts. A cast that does not match the form
 * throws ClassCastException.
 */
package app.camera5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.ServiceLocator
import density.DensityUtils
import globals.AppGlobals
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.ui.camera.CustomAlbumAdapter
import com.quadalio.aihomework.utils.ItemClickListener
import com.quadalio.aihomework.utils.CaptureListCallback
import com.quadalio.aihomework.utils.ImageViewHolder
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

// Serves both the album grid (type 0) and the captured image list (type 1)
class PhotoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed by the constructor and never changed afterwards; every method branches on it.
     */
    val type: Int
    /**
     * Holds the FragmentActivity in the album form and the image list in the capture form.
     */
    val contextOrList: Any
    /**
     * Holds the album bean list in the album form and the preview callback in the capture form.
     */
    val dataListOrPreviewCallback: Any
    /**
     * Set only by the capture-form constructor and null in the album form.
     */
    var callback: Any? = null

    constructor(context: FragmentActivity, dataList: CopyOnWriteArrayList<*>) : super() {
        type = 0
        contextOrList = context
        dataListOrPreviewCallback = dataList
    }

    constructor(list: ArrayList<*>, previewCallback: CaptureListCallback, callback: CaptureListCallback) : super() {
        type = 1
        contextOrList = list
        dataListOrPreviewCallback = previewCallback
        this.callback = callback
    }

    /**
     * Valid only in the capture form; in the album form this field holds the activity, so the cast
     * throws.
     */
    fun getDataList(): ArrayList<*> {
        return contextOrList as ArrayList<*>
    }

    /**
     * The count comes from a different field in each form, matching the list each form stores.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> (dataListOrPreviewCallback as CopyOnWriteArrayList<*>).size
            else -> (contextOrList as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val albumHolder = holder as AlbumViewHolder
                // Each element must be a CustomAlbumBean, otherwise the cast throws.
                val bean = (dataListOrPreviewCallback as CopyOnWriteArrayList<*>)[position] as CustomAlbumAdapter.CustomAlbumBean
                val imageView: ImageView = albumHolder.ivPreview
                val file = File(bean.path)
                // Passing the view to Glide.with ties the load to the view's lifecycle.
                Glide.with(imageView).load(file).into(imageView)
                // Disabled album items stay visible at half opacity; the album's taps are
                // CustomAlbumAdapter's (nothing builds this form's album).
                imageView.alpha = if (bean.enable) 1.0f else 0.5f
            }
            else -> {
                val imageHolder = holder as ImageViewHolder
                val image = (contextOrList as ArrayList<*>)[position] as CaptureImage
                val imageView: ImageView = imageHolder.firstImageView
                val context: Context = ServiceLocator.getAppContext()
                Glide.with(context)
                    .load("file://" + image.path)
                    .centerCrop()
                    .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(8.0f, AppGlobals.context)))
                    .into(imageView)
                // The image view and the second view get separate listeners that share the bound
                // position and are told apart by the last argument, 0 or 1.
                imageView.setOnClickListener(ItemClickListener(this, position, 0))
                imageHolder.secondImageView.setOnClickListener(ItemClickListener(this, position, 1))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                // Inflated from the stored activity with no parent, so the item's root layout
                // parameters are not resolved against the RecyclerView.
                val view = View.inflate(contextOrList as Context, 2131493196, null)
                val albumHolder = AlbumViewHolder(view)
                val photoView = view.findViewById<View>(2131297769)
                albumHolder.ivPreview = photoView as ImageView
                albumHolder
            }
            else -> {
                // Inflated against the parent with attachToRoot false, because RecyclerView
                // attaches item views itself.
                val view = LayoutInflater.from(parent.context).inflate(2131493253, parent, false)
                val imageHolder = ImageViewHolder(view)
                val pictureView = view.findViewById<View>(2131297365)
                imageHolder.firstImageView = pictureView as ImageView
                val removeView = view.findViewById<View>(2131297116)
                imageHolder.secondImageView = removeView as ImageView
                imageHolder
            }
        }
    }
}
