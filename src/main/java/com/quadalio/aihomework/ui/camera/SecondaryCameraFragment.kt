package com.quadalio.aihomework.ui.camera

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.camera5.ActionSecondaryCameraFragmentToPhotoCropFragment
import app.camera5.ViewStubInflater
import com.quadalio.aihomework.R
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import com.quadalio.aihomework.databinding.FragmentCameraBinding
import com.quadalio.aihomework.databinding.ViewSecondaryCameraTopLayoutBinding

/**
 * The camera another page opens for a mode of its own (its args' cameraType): the camera of the
 * tab, in that one mode, whose picture goes to the crop on top of it.
 */
class SecondaryCameraFragment : BaseCameraFragment() {
    private val args: SecondaryCameraDirectionArgs by lazy {
        arguments?.getSerializable("secondaryCameraArgs") as? SecondaryCameraDirectionArgs ?: SecondaryCameraDirectionArgs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchType = args.cameraType
        currentSearchType = args.cameraType
    }

    override fun hasCustomSearchType() = true

    override fun createModeList() = arrayListOf(args.cameraType)

    override fun getCameraSource() = 1

    override fun startCrop(bundle: Bundle) {
        navigate(ActionSecondaryCameraFragmentToPhotoCropFragment(bundle))
    }

    override fun startPagerCrop(bundle: Bundle) {
        navigate(MainDirections.actionGlobalIxmeRioFragment(WholePageDirectionArgs(), bundle))
    }

    override fun setTabTag(from: String?) {}

    override fun onCaptureStarted() {}

    override fun onModeTypeSet() {}

    var topBinding: ViewSecondaryCameraTopLayoutBinding? = null

    /** The top row, as the camera fragment's other form inflates it; its close button leaves the camera. */
    override fun initTopViews() {
        (binding as FragmentCameraBinding).cameraTopViewStub.viewStub?.apply {
            setOnInflateListener(ViewStubInflater(this@SecondaryCameraFragment, 0))
            layoutResource = R.layout.view_secondary_camera_top_layout
            inflate()
        }
        topBinding?.ivClose?.setOnClickListener { findNavController().popBackStack() }
    }

    override fun initBottomViews() {}

    override fun initOtherViews() {}

    override fun onInitViewStart() {}

    override fun onCameraReset() {}

    companion object {
        /** Set by a page that opens this camera to pick a photo; the crop then hands the photo back through [pickedPhotoPath]. */
        @JvmStatic
        var isPickingPhoto = false

        @JvmStatic
        var pickedPhotoPath: String? = null
    }
}
