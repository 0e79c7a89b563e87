package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.hybrid.ResultCallback
import app.hybrid.ShowPhotoBitmapTask
import app.hybrid.ViewPhotoSaveTask
import com.baidu.homework.common.ui.dialog.core.WaitingDialog
import com.quadalio.aihomework.databinding.ActivityViewPhotoBinding
import com.quadalio.aihomework.utils.AppCommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * A page's picture shown over the whole screen; unless the page's type is "2" a button saves it to
 * the gallery.
 */
class ViewPhotoActivity : AppCompatActivity() {

    lateinit var binding: ActivityViewPhotoBinding
    lateinit var loadingDialog: WaitingDialog
    var currentBitmap: Bitmap? = null
    var photoType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        photoType = intent.getStringExtra(EXTRA_TYPE)
        binding.ivPhoto.setOnClickListener { finish() }
        binding.btnDownload.setOnClickListener {
            AppCommonUtils.savePicToGallery(this, currentBitmap, ResultCallback.INSTANCE_TOAST)
        }
        loadingDialog = WaitingDialog(this, 0)
        loadingDialog.show()
        lifecycleScope.launch(block = ViewPhotoSaveTask(this, Uri.parse(intent.getStringExtra(EXTRA_URL).orEmpty())))
    }

    /** Loads the picture at [uri] and shows it, or tells that it could not be loaded. */
    suspend fun handlePhoto(uri: Uri) {
        val bitmap = withContext(Dispatchers.IO) {
            runCatching { URL(uri.toString()).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        }
        coroutineScope { ShowPhotoBitmapTask(this@ViewPhotoActivity, bitmap).invoke(this) }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TYPE = "type"

        fun open(activity: Activity, url: String, type: String) {
            activity.startActivity(Intent(activity, ViewPhotoActivity::class.java)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TYPE, type))
        }
    }
}
