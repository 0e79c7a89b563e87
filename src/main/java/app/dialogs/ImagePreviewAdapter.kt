/*
 * Serves two kinds of list, chosen by constructor. Mode 0 shows captured images from an ArrayList
 * as rounded thumbnails with an "n/total" counter and a close button wired to a callback. Mode 1
 * shows Bitmaps in scale views sized from the screen. The untyped source and target fields change
 * meaning with the mode, and each method casts them to match. So the items and holders must fit
 * the mode fixed at construction, or the casts throw.
 */
package app.dialogs

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import globals.AppGlobals
import app.core.ServiceLocator
import app.holder.ScaleImageViewHolder
import density.DensityUtils
import com.bumptech.glide.Glide
import com.quadalio.aihomework.data.common.CaptureImage

class ImagePreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * In mode 0 this is the image ArrayList; in mode 1 it is the Context used for inflation and
     * screen metrics.
     */
    private val source: Any
    /**
     * In mode 0 this is the close callback; in mode 1 it is the Bitmap list.
     */
    private val target: Any
    private val mode: Int

    constructor(list: ArrayList<*>, callback: () -> Any?) {
        this.mode = 0
        this.source = list
        this.target = callback
    }

    constructor(context: Context, list: List<*>) {
        this.mode = 1
        this.source = context
        this.target = list
    }


    override fun getItemCount(): Int {
        return when (mode) {
            0 -> (source as ArrayList<*>).size
            else -> (target as List<*>).size
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        when (mode) {
            0 -> {
                val imagePreviewHolder = holder as ImagePreviewHolder
                // Every mode-0 element must be a CaptureImage; any other element makes this cast
                // throw.
                val image = (source as ArrayList<*>)[index] as CaptureImage
                val context = ServiceLocator.appContext
                Glide.with(context)
                    .load("file://" + image.path)
                    .centerCrop()
                    .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(16.0f, AppGlobals.application)))
                    .into(imagePreviewHolder.imgIv)
                val separator = "/"
                // The counter is 1-based, so the third of five images reads "3/5".
                val countStr = (index + 1).toString() + separator + (source as ArrayList<*>).size
                imagePreviewHolder.textTv.text = countStr
                imagePreviewHolder.closeIv.setOnClickListener {
                    // The close tap calls the mode-0 callback; the value it returns is thrown away.
                    @Suppress("UNCHECKED_CAST")
                    (target as () -> Any?).invoke()
                }
            }

            else -> {
                val scaleHolder = holder as ScaleImageViewHolder
                val bitmap = (target as List<*>)[index] as Bitmap
                // The width is the screen width less 32dp, rounded to whole pixels. On a 1080px
                // screen at density 3, 32 × 3 + 0.5 = 96.5 truncates to 96, giving 984.
                val targetWidth =
                    (source as Context).resources.displayMetrics.widthPixels - (32.0f * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                // The height leaves 300 raw pixels of the screen height unused, whatever the
                // density.
                val letterHeight = (source as Context).resources.displayMetrics.heightPixels - 300
                val letterMaxLayoutParams =
                    FrameLayout.LayoutParams(targetWidth, letterHeight)
                scaleHolder.imageView.layoutParams = letterMaxLayoutParams
                scaleHolder.imageView.setImageBitmap(bitmap)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(2131493254, parent, false)
                ImagePreviewHolder(view).apply {
                    imgIv = view.findViewById(2131297365)!!
                    closeIv = view.findViewById(2131297042)!!
                    textTv = view.findViewById(2131298067)!!
                }
            }

            else -> {
                val view =
                    LayoutInflater.from(source as Context).inflate(2131493244, null)
                ScaleImageViewHolder(view).apply {
                    this.imageView = view.findViewById(2131297760)
                }
            }
        }
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (mode) {
            // Each time a mode-1 view is attached, its image is set back to FIT_CENTER.
            1 -> {
                val scaleHolder = holder as ScaleImageViewHolder
                super.onViewAttachedToWindow(scaleHolder)
                scaleHolder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            else -> super.onViewAttachedToWindow(holder)
        }
    }
}
