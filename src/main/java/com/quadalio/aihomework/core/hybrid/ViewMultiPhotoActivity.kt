package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dialog.DialogManager
import app.hybrid.ActivityHolder
import app.hybrid.PhotoPagerAdapter
import app.hybrid.ResultCallback
import app.hybrid.loadImageCoroutine
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ActivityViewMultiPhotoBinding
import com.quadalio.aihomework.utils.AppCommonUtils
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtil
import java.io.File

/**
 * A page's photos over the whole screen, one a page to swipe through and zoom; unless the page's
 * type is "2" a button saves the one shown to the gallery.
 */
class ViewMultiPhotoActivity : AppCompatActivity() {

    lateinit var binding: ActivityViewMultiPhotoBinding
    lateinit var viewModel: PhotosViewModel
    val waitingDialog = DialogManager()
    val tempBitmaps = SparseArray<Bitmap?>()
    var sourceType: String? = null

    class PhotosViewModel : ViewModel()

    @Suppress("UNCHECKED_CAST")
    fun <T> getBinding(): T = binding as T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewMultiPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[PhotosViewModel::class.java]
        sourceType = intent.getStringExtra(EXTRA_TYPE)
        binding.btnDownload.setOnClickListener {
            AppCommonUtils.savePicToGallery(this, tempBitmaps[binding.recyclerView.currentItem], ResultCallback.INSTANCE_TOAST)
        }
        waitingDialog.showWaitingDialog(this)
        binding.recyclerView.adapter = PhotoPagerAdapter().apply {
            urls = intent.getStringArrayListExtra(EXTRA_URLS).orEmpty()
            presenter = ActivityHolder(this@ViewMultiPhotoActivity)
        }
        binding.recyclerView.setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
    }

    /** Shows the photo at a local path on [imageView], the page at [position]. */
    suspend fun loadLocalImage(imageView: ImageViewTouch, path: String, position: Int) =
        loadImageCoroutine(this, imageView, path, position)

    /** Downloads the photo at [url] and shows it on [imageView], the page at [position]. */
    suspend fun loadImage(imageView: ImageViewTouch, url: String, position: Int) {
        val file = runCatching { Glide.with(applicationContext).asFile().load(url).submit().get() }.getOrNull()
        loadImage(this, imageView, file ?: File(""), position)
    }

    companion object {
        private const val EXTRA_URLS = "urls"
        private const val EXTRA_INDEX = "index"
        private const val EXTRA_TYPE = "type"

        fun open(activity: Activity, urls: ArrayList<String>, index: Int, type: String) {
            activity.startActivity(Intent(activity, ViewMultiPhotoActivity::class.java)
                .putStringArrayListExtra(EXTRA_URLS, urls).putExtra(EXTRA_INDEX, index).putExtra(EXTRA_TYPE, type))
        }

        /** Decodes [file] and shows it on [imageView] as the page [page]; a file that is no picture gets the failure toast. */
        @JvmStatic
        suspend fun loadImage(activity: ViewMultiPhotoActivity, imageView: ImageViewTouch, file: File, page: Int) {
            val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(file.path) }
            withContext(Dispatchers.Main) {
                activity.tempBitmaps.put(page, bitmap)
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap)
                    activity.binding.btnDownload.visibility = if (activity.sourceType == "2") View.GONE else View.VISIBLE
                } else {
                    ToastUtil.showToast(R.string.activity_view_multi_photo_load_failed, 17, 0L)
                }
                activity.waitingDialog.dismissWaitingDialog()
            }
        }
    }
}
