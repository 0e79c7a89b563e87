package com.quadalio.aihomework.ui.camera

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.camera5.AlbumLoadCoroutine
import app.camera5.AlbumLoadTask
import app.core.ServiceLocator
import app.fragment.BaseBindingFragment
import app.home.screenshot.WholePageViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentCustomAlbumBinding
import com.quadalio.aihomework.utils.PermissionRequester
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's album: the device's pictures from MediaStore, newest first; the one tapped goes to the
 * crop (or, for a whole page, straight to the whole-page search; or back to a page that asked for a file).
 */
class CustomAlbumFragment : BaseBindingFragment<FragmentCustomAlbumBinding>() {
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.DISPLAY_NAME,
    )
    val albumList = CopyOnWriteArrayList<CustomAlbumAdapter.CustomAlbumBean>()
    val selectedItems = ArrayList<CustomAlbumAdapter.CustomAlbumBean>()
    var adapter: CustomAlbumAdapter? = null
    var isLoading = false
    var searchType = 0
    var fromWhichCamera = 0

    /** A whole page is searched at once, without the crop. */
    var uploadDirectly = false

    private val wholePageViewModel by lazy {
        ViewModelProvider(this, ServiceLocator.VMFactory)[WholePageViewModel::class.java]
    }

    override fun getViewModel(): WholePageViewModel = wholePageViewModel

    override fun getLayoutId(): Int = R.layout.fragment_custom_album

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        searchType = args.getInt("searchType")
        fromWhichCamera = args.getInt("whichCamera")
        uploadDirectly = args.getBoolean("isFullPageMode")
        returnFileResult = args.getBoolean("needResult")
        binding.albumBack.setOnClickListener { finishView() }
        binding.photoRvList.layoutManager = GridLayoutManager(requireContext(), 3)
        val permission =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        val load = { viewLifecycleOwner.lifecycleScope.launch { AlbumLoadCoroutine(this@CustomAlbumFragment) } }
        PermissionRequester.requestPermissionsWithCallbacks(activity, { load() }, { load() }, permission)
    }

    fun safeContext() = context

    suspend fun loadSelectedImages() {
        AlbumLoadTask(this).run()
    }

    fun finishView() {
        findNavController().popBackStack()
    }

    companion object {
        /** Set while the album was opened for a file: the picture goes back as the [FILE_RESULT] fragment result. */
        @JvmStatic
        var returnFileResult = false

        const val FILE_RESULT = "ALBUM_FILE_RESULT"
    }
}
