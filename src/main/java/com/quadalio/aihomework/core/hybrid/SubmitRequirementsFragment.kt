package com.quadalio.aihomework.core.hybrid

import android.net.Uri
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.dialogs.ErrorHintDialog
import app.fragment.BaseBindingFragment
import app.hybrid.CameraPauseCoroutine
import app.hybrid.CameraResumeCoroutine
import app.hybrid.CameraStartLambda
import app.hybrid.DeviceOrientationListener
import app.hybrid.GuideLineDrawListener
import app.hybrid.IsbnSubmitter
import app.hybrid.PickedPhotoCopier
import app.hybrid.SubmitRequirementsAction
import app.hybrid.scanFlagResetCoroutine
import com.dradenor.camera.util.RotateViewAnimUtils
import com.dradenor.permission.PermissionCheck
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.ActivitySubmitRequirementsBinding
import com.quadalio.aihomework.ui.scan.ScanCodeDataManager
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.CommonUtils
import com.quadalio.aihomework.utils.PermissionRequester
import com.syronix.camel.PreviewFrame
import com.syronix.camel.cameraview.PreviewListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

/**
 * The textbook scan page: the camera preview under the textbook frame reads a textbook's barcode
 * and looks its ISBN up on the server, and a book found opens its page. A picture picked from the
 * gallery is cropped and its barcode read the same way; the upload button opens the page that
 * takes a book the server lacks.
 */
class SubmitRequirementsFragment : BaseBindingFragment<ActivitySubmitRequirementsBinding>(), PreviewListener {

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[SubmitRequirementViewModel::class.java]
    }

    override fun getViewModel(): SubmitRequirementViewModel = viewModelLazy.value

    /** Tells why a scanned textbook was not found. */
    val errorDialog = ErrorHintDialog()

    /** The camera mode the crop is opened in: the textbook scan. */
    val searchType = 216

    private var scanner: ScanCodeDataManager? = null
    private var orientationListener: DeviceOrientationListener? = null

    private val photoPicker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        if (uri != null) {
            isPickingPhoto = true
            lifecycleScope.launch(Dispatchers.IO) { PickedPhotoCopier(uri, this@SubmitRequirementsFragment).copy() }
        } else {
            LogUtil2.log("SubmitRequirementsFragment", "PhotoPicker No media selected")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_submit_requirements

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.zybCameraView.setPreviewListener(this)
        binding.root.viewTreeObserver.addOnDrawListener(GuideLineDrawListener(binding))
        binding.imgLeftBack.setOnClickListener { findNavController().popBackStack() }
        binding.imgUpload.setOnClickListener {
            if (!CommonUtils.isClickTooFast()) AppCommonUtils.openUploadPageWithType("uploadBook")
        }
        binding.gallery.setOnClickListener {
            photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.noPermissionBtn.setOnClickListener {
            PermissionRequester.requestPermissionsWithCallbacks(activity, {
                binding.noPermissionWrapper.visibility = View.GONE
                cameraEnabled = true
                lifecycleScope.launch(block = CameraStartLambda(this, null) as suspend CoroutineScope.() -> Unit)
            }, null, CAMERA)
        }
        scanner = ScanCodeDataManager(requireActivity()).also {
            it.setSuccessListener { result -> submitScanText(result.text) }
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
        orientationListener = DeviceOrientationListener(this, requireActivity())
    }

    override fun onResume() {
        super.onResume()
        isShowing = true
        // shown again, the page reads codes anew
        ScanCodeDataManager.scanEnabled = true
        ScanCodeDataManager.isScanning = false
        ScanCodeDataManager.isQuerying = false
        scanner?.resume()
        orientationListener?.enable()
        cameraEnabled = PermissionCheck.hasPermissions(requireContext(), arrayOf(CAMERA))
        binding.noPermissionWrapper.visibility = if (cameraEnabled) View.GONE else View.VISIBLE
        if (cameraEnabled) {
            lifecycleScope.launch(block = CameraResumeCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        }
        binding.root.post(SubmitRequirementsAction(this, 0))
    }

    override fun onPause() {
        super.onPause()
        isShowing = false
        orientationListener?.disable()
        lifecycleScope.launch(block = CameraPauseCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onDestroy() {
        super.onDestroy()
        isPickingPhoto = false
    }

    /** A code the scanner read: looked up on the server, no frame being read until it is answered. */
    fun submitScanText(text: String?) {
        ScanCodeDataManager.isQuerying = true
        lifecycleScope.launch { scanFlagResetCoroutine() }
        lifecycleScope.launch { IsbnSubmitter(text, this@SubmitRequirementsFragment).submit() }
    }

    /** The picture the crop handed back, if any: its barcode is looked up as a scanned one. */
    fun handlePendingAction() {
        val path = pickedPhotoPath ?: return
        pickedPhotoPath = null
        isPickingPhoto = false
        lifecycleScope.launch {
            val isbn = withContext(Dispatchers.IO) { CommonUtils.decodeQrCode(path) {} }
            if (isbn.isEmpty()) ToastUtil.showToast(R.string.textbook_textbookScan6) else submitScanText(isbn)
        }
    }

    /** The gallery and flash icons stay upright as the phone turns. */
    fun onDeviceOrientationChanged(orientation: Int) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN || !isAdded) return
        val degrees = ((360 - (orientation + 45) / 90 * 90) % 360).toFloat()
        RotateViewAnimUtils.setRotation(binding.gallery, degrees)
        RotateViewAnimUtils.setRotation(binding.flash2, degrees)
    }

    override fun onPreviewFrame(frame: PreviewFrame?) {
        val data = frame?.getData() ?: return
        if (!ScanCodeDataManager.isQuerying) scanner?.processFrame(frame.getWidth(), frame.getHeight(), data)
    }

    override fun onPreviewStarted(facing: Int, message: String?, cameraInit: Boolean) {}

    override fun onPreviewStart() {}

    override fun onPreviewStop() {}

    override fun onPreviewFrameFailed(msg: String?) {}

    override fun onPreviewFrameTimeout() {}

    companion object {
        private const val CAMERA = "android.permission.CAMERA"

        /** Set while the page is in front. */
        @JvmField
        var isShowing = false

        /** Set while the camera may run: its permission is granted. */
        @JvmField
        var cameraEnabled = false

        /** Set while a picked picture is on its way through the crop; the crop then hands it back in [pickedPhotoPath]. */
        @JvmField
        var isPickingPhoto = false

        @JvmField
        var pickedPhotoPath: String? = null
    }
}
