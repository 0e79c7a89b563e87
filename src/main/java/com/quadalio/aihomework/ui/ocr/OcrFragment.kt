package com.quadalio.aihomework.ui.ocr

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.chat.LogUtil2
import app.ocr.OcrFailedStatAction
import app.ocr.OcrFragmentArgs
import app.ocr.OcrNavigateAction
import app.ocr.OcrUploadCoroutine
import app.fragment.BaseBindingFragment
import app.dialogs.OcrNotRecognizedDialog
import app.launch.AppPreferences
import com.dradenor.nlog.statistics.Statistics
import com.dradenor.camera.entity.IntentTransmitBinder
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.ForeignOcrResponse
import com.quadalio.aihomework.databinding.FragmentOcrBinding
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * The OCR page the crop of a translate or essay picture goes to (action_crop_to_ocr): it shows the
 * crop with the scan line over it, reads its text on the server (OcrUploadCoroutine) and opens the
 * chat with the text (OcrNavigateAction); a crop with no text, or a failed upload, goes back.
 */
class OcrFragment : BaseBindingFragment<FragmentOcrBinding>() {
    var cameraPicFilePath: CameraPicFilePath? = null

    /** The camera mode the picture was taken in, which the chat asks in. */
    var category = 0

    /** The crop's JPEG, as the crop page hands it on. */
    var imageBytes = ByteArray(0)

    /** Where the picture came from ("camera" or "album"), which a failure's statistics name. */
    var failedSource = ""

    override fun getLayoutId(): Int = R.layout.fragment_ocr

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = OcrFragmentArgs(requireArguments().getBundle("bundle") ?: Bundle())
        cameraPicFilePath = args.bundle.getSerializable("INPUT_CAMERA_PIC_FILE_PATH") as? CameraPicFilePath
        category = args.bundle.getInt("INPUT_SEARCH_TYPE")
        failedSource = args.bundle.getString("FROM") ?: ""
        val binder = args.bundle.getBundle("RESULT_DATA_BUNDLE")?.getBinder("RESULT_DATA_IMAGE_DATA") as? IntentTransmitBinder
        imageBytes = binder?.getByteArray() ?: ByteArray(0)
        binding.ocrBack.setOnClickListener { goBack() }
        val crop = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        binding.ivOcrPhoto.setImageBitmap(crop)
        binding.asasScanAnim.setBitmap(crop)
        binding.root.post {
            if (isAdded) binding.asasScanAnim.setMatrix(binding.ivOcrPhoto.imageMatrix)
        }
        continueOcr()
    }

    /** Reads the crop's text on the server. */
    fun continueOcr() {
        showScanning(true)
        viewLifecycleOwner.lifecycleScope.launch { OcrUploadCoroutine(this@OcrFragment).upload() }
    }

    fun showScanning(show: Boolean) {
        binding.asasScanAnim.visibility = if (show) View.VISIBLE else View.GONE
        binding.ocrScanningTips.visibility = binding.asasScanAnim.visibility
        if (show) binding.asasScanAnim.startAnim() else binding.asasScanAnim.stopAnim()
    }

    /** 1: text came back; 0: the server refused; -1: no answer. */
    fun reportOcrStatus(status: Int) {
        LogUtil2.info("OcrFragment", "ocr status: $status, from: $failedSource")
    }

    /**
     * The text read opens the chat; no text (a null result, or one that is empty) shows the
     * not-recognised sheet, whose retake and close go back to the crop; once the user has asked
     * not to see the sheet again, a toast tells it and the page goes back to the crop.
     */
    fun showOcrResult(response: ForeignOcrResponse?, unsupported: Boolean) {
        showScanning(false)
        if (response != null && response.text.isNotBlank()) {
            OcrNavigateAction(response, this).invoke()
            return
        }
        LogUtil2.info("OcrFragment", "ocr no result, unsupported: $unsupported")
        val activity = activity
        if (AppPreferences.showOcrNotRecognizedTips && activity != null) {
            Statistics.onNlogStatEvent("GUC_023", "failedsource", failedSource)
            // The sheet's pictures by the camera mode: translate, essay, the others.
            val showType = when (category) { 205 -> 2; 1000 -> 3; else -> 1 }
            OcrNotRecognizedDialog.showOcrNotRecognized(
                activity, showType, 1, OcrFailedStatAction(this, 0), OcrFailedStatAction(this, 1)
            )
            return
        }
        ToastUtil.showToast(R.string.ocr_nr_no_result_toast_new)
        OcrFailedStatAction(this, 0).invoke()
    }

    fun handleDialogAction(action: String) {
        LogUtil2.info("OcrFragment", "dialog action: $action")
        goBack()
    }

    fun navigateTo(directions: NavDirections) {
        navigate(directions)
    }

    /** Back to the crop, where the picture can be cropped and sent again. */
    fun goBack() {
        if (isAdded) findNavController().popBackStack()
    }
}
