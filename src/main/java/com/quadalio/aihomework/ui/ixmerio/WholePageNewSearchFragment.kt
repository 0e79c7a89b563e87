package com.quadalio.aihomework.ui.ixmerio

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.core.ServiceLocator
import app.fragment.BaseBindingFragment
import app.repository.pageOcrSuspend
import app.util.StorageDirs
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import com.quadalio.aihomework.databinding.FragmentWholePageNewSearchBinding
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import com.homework.searchai.ui.utils.BitmapUtils
import ixmerio.IxmeRioViewModel
import ixmerio.WholePageNewSearchFragmentArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import storage.BitmapSaver
import java.io.File

/**
 * The whole-page search that the camera's several-questions mode and a whole-page pick open
 * (action_home_fragment_to_whole_page_search_fragment, action_global_ixmeRioFragment): the page's
 * picture is sent to the server's page OCR and the questions it finds are listed, top to bottom;
 * each question's chat is a page of the pager, and a question tapped shows its page.
 */
class WholePageNewSearchFragment : BaseBindingFragment<FragmentWholePageNewSearchBinding>() {
    lateinit var args: WholePageNewSearchFragmentArgs

    /** The page's picture on this phone. */
    var localUrl = ""
    var pageOcrId = ""

    /** The questions found on the page. */
    val questions = ArrayList<IxmeRioReq.PageOcrInfo.QuestionRegion>()

    /** The page as it was sent, in whose pixels the questions' rectangles are given; turned upright by the OCR's angle. */
    lateinit var bitmap: Bitmap
    var isRotate = false
    var isHorizontalImg = false

    /** One chat page per question, in the pager. */
    val fragmentList = ArrayList<Fragment>()
    var kIds = IntArray(0)

    private val searchViewModel: IxmeRioViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[IxmeRioViewModel::class.java]
    }

    override fun getViewModel(): IxmeRioViewModel = searchViewModel

    override fun getLayoutId(): Int = R.layout.fragment_whole_page_new_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        args = WholePageNewSearchFragmentArgs(
            arguments.getSerializable("wholePageCard") as? WholePageDirectionArgs ?: WholePageDirectionArgs(),
            arguments.getBundle("bundle") ?: Bundle()
        )
        // the camera's crop bundle names the picture under its input keys, the album's whole-page pick (LocalStore) under "path"
        val picFilePath = (args.bundle.getSerializable("INPUT_CAMERA_PIC_FILE_PATH") ?: args.bundle.getSerializable("path")) as? CameraPicFilePath
        localUrl = args.wholePageCard.imagePath.ifEmpty {
            args.bundle.getString("INPUT_WHOLE_PAGE_IMG_PATH") ?: picFilePath?.originImgUrl ?: ""
        }
        searchViewModel.args = args
        binding.wholePageBack.setOnClickListener { findNavController().popBackStack() }
        Statistics.onNlogStatEvent("H8B_003", "fullresulttype", args.wholePageCard.from.toString())
        viewLifecycleOwner.lifecycleScope.launch { search() }
    }

    /** Sends the page to the server's page OCR and lists what it finds. */
    private suspend fun search() {
        binding.tvWholePageStatus.setText(R.string.whole_page_searching)
        val page = withContext(Dispatchers.IO) { BitmapUtils.decodeBitmap(ServiceLocator.getAppContext(), localUrl, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE, 0) }
        if (page == null) {
            onSearchFailed()
            return
        }
        bitmap = page
        refreshImage()
        val type = args.bundle.getInt("INPUT_SEARCH_TYPE")
        val response = withContext(Dispatchers.IO) {
            val file = File(StorageDirs.getDir(StorageDirs.TEMP), "wholepage_${System.currentTimeMillis()}.jpeg")
            BitmapSaver.save(page, file, IMAGE_QUALITY)
            val body = MultipartBody.Part.createFormData("fileName", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            // no answer (the network failed) counts as a failed search
            runCatching { ServiceLocator.getApiServices().pageOcrSuspend(0, type, body) }.getOrNull().also { file.delete() }
        }
        if (!isAdded) return
        val result = response?.data
        if (response?.success != true || result == null || result.pageOcrInfo.question_region.isEmpty()) {
            onSearchFailed()
            return
        }
        pageOcrId = result.pageOcrId ?: ""
        val regions = result.pageOcrInfo.question_region
        searchViewModel.showData.apply {
            localUrl = this@WholePageNewSearchFragment.localUrl
            pageOcrId = this@WholePageNewSearchFragment.pageOcrId
            pageOcrInfo = result.pageOcrInfo
            direction = result.pageOcrInfo.direction
            singlePageImgPath.clear()
            singlePageImgPath.addAll(withContext(Dispatchers.IO) { regions.indices.map { cropQuestion(page, regions[it], it) } })
        }
        showQuestions(regions)
        searchViewModel.showResult()
    }

    fun refreshImage() = binding.ivWholePage.setImageBitmap(bitmap)

    /** Cuts question [index]'s rectangle out of the page into a picture of its own. */
    private fun cropQuestion(page: Bitmap, region: IxmeRioReq.PageOcrInfo.QuestionRegion, index: Int): String {
        val r = region.pos_rectangle
        val x = r.x.coerceIn(0, page.width - 1)
        val y = r.y.coerceIn(0, page.height - 1)
        val crop = Bitmap.createBitmap(page, x, y, r.w.coerceIn(1, page.width - x), r.h.coerceIn(1, page.height - y))
        val file = File(IxmeRioViewModel.getTempCropPath(index))
        BitmapSaver.save(crop, file, IMAGE_QUALITY)
        return file.absolutePath
    }

    private fun showQuestions(regions: List<IxmeRioReq.PageOcrInfo.QuestionRegion>) {
        questions.clear()
        questions.addAll(regions)
        binding.tvWholePageStatus.text = getString(R.string.whole_page_found, regions.size)
        binding.llWholePageQuestions.removeAllViews()
        regions.forEachIndexed { i, region ->
            val row = TextView(requireContext())
            row.setPadding(PADDING, PADDING, PADDING, PADDING)
            row.text = getString(R.string.whole_page_question, i + 1) +
                if (region.label.isNullOrBlank()) "" else "\n" + region.label.trim()
            row.setOnClickListener { binding.searchPager.currentItem = i }
            binding.llWholePageQuestions.addView(row)
        }
    }

    fun onSearchFailed() {
        binding.tvWholePageStatus.setText(R.string.whole_page_no_result)
        Statistics.onNlogStatEvent("GUC_023", "failedsource", "3")
    }

    companion object {
        /** The heights of the search's input bar (open, collapsed), its content and the smallest keyboard, which the chat pages keep clear of; 0 while the search shows no input bar. */
        var wholePageInputViewHeight = 0
        var collapseInputHeight = 0
        var wholePageContentHeight = 0
        var minKeyboardHeight = 0
        private const val MAX_IMAGE_SIZE = 1440
        private const val IMAGE_QUALITY = 90
        private const val PADDING = 24
    }
}
