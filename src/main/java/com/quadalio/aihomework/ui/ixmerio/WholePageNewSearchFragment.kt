package com.quadalio.aihomework.ui.ixmerio

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.WholePageNewChatFragment
import app.core.ServiceLocator
import app.fragment.BaseBindingFragment
import app.launch.AppPreferences
import app.navigation.action.HomeActionArgs
import app.repository.pageOcrSuspend
import app.util.StorageDirs
import com.airbnb.lottie.LottieCompositionFactory
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import com.quadalio.aihomework.databinding.FragmentWholePageNewSearchBinding
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.views.ViewPagerBottomSheetBehavior
import com.homework.searchai.ui.utils.BitmapUtils
import density.DensityUtils
import ixmerio.ActionClickListener
import ixmerio.IxmeRioRunnable
import ixmerio.IxmeRioViewModel
import ixmerio.handleSearchResult
import ixmerio.LottieCompositionListener
import ixmerio.SearchBottomSheetCallback
import ixmerio.SearchResultCallback
import ixmerio.SearchStateListener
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
 * each question's chat is a page of the pager, in a sheet over the picture under the questions'
 * numbers, and a question tapped shows its page. The input bar under the sheet asks the question shown.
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

    /** One chat page per question, in the pager, and each page's load state (0 sending its picture, 1 failed, 2 sent, -2 offline). */
    val fragmentList = ArrayList<Fragment>()
    var kIds = IntArray(0)

    /** The result sheet over the picture, and the state it last rested in. */
    lateinit var behavior: ViewPagerBottomSheetBehavior<View>
    var bottomSheetState = ViewPagerBottomSheetBehavior.STATE_COLLAPSED

    /** The sheet's top at its last move, and the lowest the no-content note follows it down to. */
    var lastSlideOffset = 0
    var noContentMaxY = 0f

    /** The input bar's slides in and out with the sheet, and over the keyboard. */
    var upAnimator: ObjectAnimator? = null
    var downAnimator: ObjectAnimator? = null
    var sendEditAnimator: ObjectAnimator? = null

    /** Raised each time a question's frame is picked: the latest picked draws on top. */
    var bubbleCounter = 0
    var keyboardVisible = false

    /** Off while a keyboard is to open the sheet fully. */
    var searchEnabled = true

    /** The slide state the shown chat page last reported (1 dragged, 2 settling). */
    var viewState = 0

    /** 1 when the sheet settles by where the result area stands on the screen. */
    var displayMode = 0

    /** The sheet opens fully, not half, when the result shows. */
    var expandOnShow = false

    /** Starts the search once the page is laid out, so that the picture's size is known. */
    val searchRunnable = Runnable { if (view != null) viewLifecycleOwner.lifecycleScope.launch { search() } }

    private val searchViewModel: IxmeRioViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[IxmeRioViewModel::class.java]
    }

    override fun getViewModel(): IxmeRioViewModel = searchViewModel

    override fun getLayoutId(): Int = R.layout.fragment_whole_page_new_search

    /** The page came from the home screen's camera, which the back button goes back to, as [cameraSource]. */
    val fromHome get() = args.bundle.containsKey("FROM_WHICH_CAMERA")
    val cameraSource get() = args.bundle.getInt("FROM_WHICH_CAMERA").toString()

    /** Where the page came from (0 a new picture, 1 a chat's card). */
    val entryType get() = args.wholePageCard.from

    /** The main chat's card of the page: a snapshot of the picture area, this big, and the page's picture. */
    val desiredWidth get() = binding.flPicSearchSuccess.searchManyQuestionsLayout.width.toFloat()
    val desiredHeight get() = binding.flPicSearchSuccess.searchManyQuestionsLayout.height.toFloat()
    val originImgUrl: String? get() = localUrl.ifEmpty { null }
    val isManyQuestions get() = questions.size > 1
    val selectedIndex get() = searchViewModel.showData.pagerIndex

    /** The page holds one question; the picture's width as it is shown. */
    val isSinglePage get() = questions.size <= 1
    val picWidth get() = binding.flPicSearchSuccess.searchManyQuestionsImage.currentRect.width()

    val isInputFocused get() = binding.flSendEdit.etSendEdit.hasFocus()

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
        searchViewModel.showData.localUrl = localUrl
        binding.wholePageBack.setOnClickListener(ActionClickListener(this, 2))
        setupSheet()
        setupSendEdit()
        AppPreferences.networkState.observe(viewLifecycleOwner) { SearchStateListener(this, 4)(it) }
        Statistics.onNlogStatEvent("H8B_003", "fullresulttype", args.wholePageCard.from.toString())
        view.post(searchRunnable)
    }

    private fun setupSheet() {
        behavior = ViewPagerBottomSheetBehavior(requireContext(), null)
        (binding.flResultArea.root.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        behavior.peekHeight = PEEK_HEIGHT
        behavior.setAnchorOffset(anchoredTop)
        behavior.state = ViewPagerBottomSheetBehavior.STATE_COLLAPSED
        behavior.setBottomSheetCallback(SearchBottomSheetCallback(this))
        binding.flResultArea.llWholePageNoContent.setOnClickListener(ActionClickListener(this, 3))
    }

    /** The input bar asks the shown question's chat; while its answer is written, the bar stops it. */
    private fun setupSendEdit() {
        val bar = binding.flSendEdit
        bar.root.setOnClickListener(ActionClickListener(this, 0))
        bar.ivSendStop.setOnClickListener(ActionClickListener(this, 1))
        bar.ivSendEdit.setOnClickListener {
            val text = bar.etSendEdit.text.toString().trim()
            val page = getChatFragment(searchViewModel.showData.pagerIndex)
            if (text.isEmpty() || page == null) return@setOnClickListener
            page.viewModel.viewModelScope.launch {
                val sent = page.viewModel.messageManager.sendInputTextMessage(text) { }
                // a question that did not go (an answer is still coming) stays in the bar
                EditTextClearCallback(bar.etSendEdit)(sent == CallSendMessageRsp.Success)
            }
            KeyboardUtils.hideSoftInputFromView(bar.etSendEdit)
        }
        navigationActivity?.let { KeyboardUtils.registerSoftInputChangedListener(it.window, System.identityHashCode(this), SearchResultCallback(this)) }
    }

    override fun onDestroyView() {
        navigationActivity?.let { KeyboardUtils.unregisterSoftInputChangedListener(it.window, System.identityHashCode(this)) }
        super.onDestroyView()
    }

    /** Sends the page to the server's page OCR and lists what it finds. */
    private suspend fun search() {
        binding.tvWholePageStatus.setText(R.string.whole_page_searching)
        val page = withContext(Dispatchers.IO) { BitmapUtils.decodeBitmap(ServiceLocator.getAppContext(), localUrl, MAX_IMAGE_SIZE, MAX_IMAGE_SIZE, 0) }
        if (page == null) {
            startSearch(-1, false)
            return
        }
        bitmap = page
        refreshImage()
        val type = args.bundle.getInt("INPUT_SEARCH_TYPE")
        searchViewModel.isPending = true
        val response = withContext(Dispatchers.IO) {
            val file = File(StorageDirs.getDir(StorageDirs.TEMP), "wholepage_${System.currentTimeMillis()}.jpeg")
            BitmapSaver.save(page, file, IMAGE_QUALITY)
            val body = MultipartBody.Part.createFormData("fileName", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            // no answer (the network failed) counts as a failed search
            runCatching { ServiceLocator.getApiServices().pageOcrSuspend(0, type, body) }.getOrNull().also { file.delete() }
        }
        if (!isAdded) return
        searchViewModel.handleSearchResult(response)
    }

    /**
     * The page's search answered: with [success], each question is cut out of the page and the result
     * laid out (FragmentActionRouter kind 8); else the search failed ([errNo], the server's error number).
     */
    fun startSearch(errNo: Int, success: Boolean) {
        if (!success) {
            IxmeRioRunnable(this, 1).run()
            return
        }
        val showData = searchViewModel.showData
        pageOcrId = showData.pageOcrId
        val regions = showData.pageOcrInfo.question_region
        viewLifecycleOwner.lifecycleScope.launch {
            val paths = withContext(Dispatchers.IO) { regions.indices.map { cropQuestion(bitmap, regions[it], it) } }
            showData.singlePageImgPath.clear()
            showData.singlePageImgPath.addAll(paths)
            showQuestions(regions)
            // a page with no question shows its "0 found" alone: the sheet stays down, and its moves follow no question's slot
            if (regions.isEmpty()) behavior.setBottomSheetCallback(null)
            else setSheetState(if (expandOnShow) ViewPagerBottomSheetBehavior.STATE_EXPANDED else ViewPagerBottomSheetBehavior.STATE_ANCHORED)
            searchViewModel.showResult()
        }
    }

    /** The page's result waits for the daily limit to let it go on. */
    fun onSearchDeferred() {
        binding.tvWholePageStatus.setText(R.string.whole_page_search_deferred)
    }

    /** The page shows, fitted to the picture area's width; the questions' frames are measured on it at this scale. */
    fun refreshImage() {
        val image = binding.flPicSearchSuccess.searchManyQuestionsImage
        image.showBitmap(bitmap, 0, 2f)
        if (image.width > 0) searchViewModel.scale = bitmap.width.toFloat() / image.width
    }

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
            row.setOnClickListener { binding.flResultArea.searchPager.currentItem = i }
            binding.llWholePageQuestions.addView(row)
        }
    }

    fun onSearchFailed() {
        binding.tvWholePageStatus.setText(R.string.whole_page_no_result)
    }

    /** The failed search is left: back to the camera it came from, else to the screen before. */
    fun handleFailure() {
        searchViewModel.isPending = false
        if (fromHome) {
            navigate(HomeActionArgs(HomeDirectionArgs.GoToCamera(source = cameraSource)))
        } else {
            searchViewModel.stop()
        }
    }

    /** The chat page of question [index], once the pager has it. */
    fun getChatFragment(index: Int): WholePageNewChatFragment? = fragmentList.getOrNull(index) as? WholePageNewChatFragment

    /** The crop frame goes back on the shown question's frame over the picture. */
    fun resetFocus() {
        val showData = searchViewModel.showData
        showData.bubbles.getOrNull(showData.pagerIndex)?.let { binding.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(it.rect) }
        binding.flPicSearchSuccess.searchManyQuestionsDecor.isVisible = true
    }

    /** The sheet settles in [state], unless it rests there. */
    fun setSheetState(state: Int) {
        if (behavior.state != state) behavior.state = state
        bottomSheetState = state
    }

    /** The shown chat page reported its slide [state]; a resting state moves the sheet there. */
    fun updateState(state: Int) {
        viewState = state
        if (state == ViewPagerBottomSheetBehavior.STATE_EXPANDED || state == ViewPagerBottomSheetBehavior.STATE_COLLAPSED ||
            state == ViewPagerBottomSheetBehavior.STATE_ANCHORED
        ) {
            setSheetState(state)
        }
    }

    /** The shown chat page keeps clear of a keyboard [height] high. */
    fun adjustForKeyboard(height: Int) {
        getChatFragment(searchViewModel.showData.pagerIndex)?.onKeyboardHeight(height)
    }

    /** The shown chat page is told where the sheet stands and how it rests. */
    fun refreshLayout() {
        getChatFragment(searchViewModel.showData.pagerIndex)?.setWrapperPosition(lastSlideOffset, bottomSheetState)
    }

    /** The pages not shown put back what they moved over a keyboard. */
    fun resetPager() {
        fragmentList.forEachIndexed { i, page ->
            if (i != searchViewModel.showData.pagerIndex && page is WholePageNewChatFragment && page.view != null) page.animateTranslationY(0, 0f)
        }
    }

    /** The shown page says so when its picture could not be asked. */
    fun updateEmptyState() {
        binding.flResultArea.llWholePageNoContent.isVisible = kIds.getOrNull(searchViewModel.showData.pagerIndex) == LOAD_FAILED
    }

    fun refreshResultView(index: Int) {
        if (index == searchViewModel.showData.pagerIndex) updateEmptyState()
    }

    /** The input bar shows under the shown page once its picture went out. */
    fun refreshBottomBar(index: Int) {
        if (index == searchViewModel.showData.pagerIndex) binding.flSendEdit.root.isVisible = kIds.getOrElse(index) { -1 } >= LOAD_SENT
    }

    /** While the shown page's answer is written ([answering]) the input bar's send button is its stop button. */
    fun updateSendEditVisible(answering: Boolean) {
        binding.flSendEdit.ivSendStop.isVisible = answering
        binding.flSendEdit.ivSendEdit.isVisible = !answering
    }

    fun isSearchEnded() = !searchViewModel.isPending

    /** The pager turns to question [index], kept within the questions. */
    fun scrollToPage(index: Int) {
        binding.flResultArea.searchPager.setCurrentItem(index.coerceIn(0, (fragmentList.size - 1).coerceAtLeast(0)), true)
    }

    fun notifyPageChanged(index: Int) {
        refreshResultView(index)
        refreshBottomBar(index)
    }

    /** Question [index]'s page shows; it counts as loaded from now on. */
    fun loadPage(index: Int) {
        searchViewModel.cropPaths.getOrNull(index)?.let { searchViewModel.loadedMap[it] = true }
        binding.flResultArea.searchPager.setCurrentItem(index, false)
        Statistics.onNlogStatEvent("H8B_005")
    }

    /** The shown question is asked again with the picture [path], cut from the page at [posRectangle]. */
    fun sendNewCropImg(path: String, posRectangle: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle) {
        val page = getChatFragment(searchViewModel.showData.pagerIndex) ?: return
        page.stopReply()
        page.viewModel.imagePath = path
        page.viewModel.sendImageMessage(path, null, 210, posRectangle, true)
    }

    /** The questions' frames, and the crop frame on the shown one, go over the picture and follow it. */
    fun setPhotoCropView() {
        binding.flPicSearchSuccess.searchManyQuestionsImage.bindCropView(binding.flPicSearchSuccess.searchManyPhotoCrop)
        SearchResultCallback(this).onPicResult(intArrayOf(0, 1))
    }

    /** The guide shows how the crop frame is dragged. */
    fun setStartAnim() {
        binding.flPicSearchSuccess.guideLottieView.isVisible = true
        LottieCompositionFactory.fromAsset(requireContext(), GUIDE_ANIM).addListener(LottieCompositionListener(this))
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
        private const val LOAD_FAILED = 1
        private const val LOAD_SENT = 2
        private const val GUIDE_ANIM = "anim/full_page_rect_drag_guide/data.json"

        val screenHeight = DensityUtils.getScreenHeight()
        val CONTENT_WIDTH = DensityUtils.getScreenWidth()
        private val PEEK_HEIGHT = DensityUtils.dp2px(62)

        /** The sheet's top, on the screen, when open, half open and down. */
        val expandedTop = DensityUtils.getStatusBarHeight() + DensityUtils.dp2px(48)
        val anchoredTop = screenHeight - DensityUtils.dp2px(400)
        val collapsedTop = screenHeight - PEEK_HEIGHT

        /** The input bar slides this far down, out of the screen, and leaves at three of its heights from the bottom. */
        val sendEditHeight = screenHeight
        val sendEditStep = DensityUtils.dp2px(62)

        /** The chat pages' room under their content, for the input bar. */
        val BOTTOM_PADDING = sendEditStep

        /** An area search left: the crop frame goes back on the shown question. */
        @JvmStatic
        fun exitCropMode(fragment: WholePageNewSearchFragment) = fragment.resetFocus()

        /**
         * The area [rect] of the picture, as it shows, is cut out of the page and asked as the shown question
         * (the view model hands it back through SendCropImageAction).
         */
        @JvmStatic
        fun searchInArea(fragment: WholePageNewSearchFragment, rect: RectF) {
            val shown = fragment.binding.flPicSearchSuccess.searchManyQuestionsImage.currentRect
            val page = fragment.bitmap
            if (shown.width() <= 0f) return
            val scale = page.width / shown.width()
            val area = IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle().apply {
                x = ((rect.left - shown.left) * scale).toInt().coerceIn(0, page.width - 1)
                y = ((rect.top - shown.top) * scale).toInt().coerceIn(0, page.height - 1)
                w = (rect.width() * scale).toInt().coerceIn(1, page.width - x)
                h = (rect.height() * scale).toInt().coerceIn(1, page.height - y)
            }
            val index = fragment.searchViewModel.showData.pagerIndex
            val file = File(IxmeRioViewModel.getTempCropPath(index))
            BitmapSaver.save(Bitmap.createBitmap(page, area.x, area.y, area.w, area.h), file, IMAGE_QUALITY)
            fragment.searchViewModel.postPageRegion(file.absolutePath, area)
        }

        /** How far a chat page is scrolled before the sheet's slide moves its content whole. */
        val scrollThreshold = DensityUtils.dp2px(48)

        /** How far below its place the no-content note may follow the sheet. */
        val noContentPadding = DensityUtils.dp2px(24)

        /** The root's top room, and the highest keyboard its bottom room is kept for. */
        val TOP_PADDING = DensityUtils.getStatusBarHeight()
        val MAX_KEYBOARD_HEIGHT = screenHeight / 2
    }
}
