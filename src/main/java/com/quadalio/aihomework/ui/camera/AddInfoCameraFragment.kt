package com.quadalio.aihomework.ui.camera

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.camera5.saveCaptureImagesCoroutine
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.databinding.ViewSecondaryCameraTopLayoutBinding
import com.quadalio.aihomework.utils.MediaPickerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * The camera that adds pictures to a question (the single question chat's "take photo"): the pages taken or
 * picked gather in the camera's page panel, up to the free places the chat gave (its args' maxPhotoNumber), and
 * done hands them back to the chat under "resultKey".
 */
class AddInfoCameraFragment : BaseCameraFragment() {
    private val args: SecondaryCameraDirectionArgs by lazy {
        arguments?.getSerializable("secondaryCameraArgs") as? SecondaryCameraDirectionArgs ?: SecondaryCameraDirectionArgs(-2008)
    }

    /** The page panel of the camera's mode, which holds the pictures. */
    val cameraMaskHelper get() = readingTaskManager

    var topBinding: ViewSecondaryCameraTopLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchType = args.cameraType
        currentSearchType = args.cameraType
        maxPickCount = args.maxPhotoNumber
    }

    override fun hasCustomSearchType() = true

    override fun createModeList() = arrayListOf(args.cameraType)

    override fun getCameraSource() = 1

    override fun startCrop(bundle: Bundle) {}

    override fun startPagerCrop(bundle: Bundle) {}

    override fun setTabTag(from: String?) {}

    override fun onCaptureStarted() {}

    /** The panel's done gives the pictures back instead of sending them to a summary. */
    override fun onModeTypeSet() {
        cameraMaskHelper?.binding?.includeReadingTask?.tvComplete?.setOnClickListener {
            if (cameraMaskHelper?.imageList?.isNotEmpty() == true) returnResults()
        }
    }

    /** The system's picker, for as many pictures as places are left; they are saved (side by side, into one shared list) and added to the panel. */
    override fun selectPhotosFromGallery() {
        val left = maxPickCount - (cameraMaskHelper?.imageList?.size ?: 0)
        if (left <= 0) return
        MediaPickerFragment.pickImages(left) { result ->
            val uris = (result as? List<*>).orEmpty().filterIsInstance<Uri>()
            if (uris.isNotEmpty()) {
                lifecycleScope.launch(Dispatchers.IO) { saveCaptureImagesCoroutine(uris, Collections.synchronizedList(ArrayList())) }
            }
        }
    }

    /** The pictures go to the page under this one through its saved state, and the camera closes. */
    fun returnResults() {
        val navController = findNavController()
        navController.previousBackStackEntry?.savedStateHandle?.set("resultKey", ArrayList<CaptureImage>(cameraMaskHelper?.imageList.orEmpty()))
        navController.popBackStack()
    }

    override fun initTopViews() {
        binding.cameraTopViewStub.viewStub?.apply {
            setOnInflateListener { _, inflated -> topBinding = ViewSecondaryCameraTopLayoutBinding.bind(inflated) }
            layoutResource = R.layout.view_secondary_camera_top_layout
            inflate()
        }
        topBinding?.ivClose?.setOnClickListener { findNavController().popBackStack() }
    }

    override fun initBottomViews() {}

    override fun initOtherViews() {}

    override fun onInitViewStart() {}

    override fun onCameraReset() {}
}
