/*
 * Shows a page photo with one selectable bubble per question region drawn over it, and below it a
 * draggable bottom sheet holding a ViewPager of WholePageChatFragment pages, one per region.
 * Tapping a bubble, swiping a chat page or tapping the indicator all move the pager, and
 * onPageSelected then reselects the bubble, crop rect and sheet state, so bubble, page and region
 * share the index kept in viewModel.showData.pagerIndex. A drawn crop box, once confirmed, is cut
 * from the bitmap, searched through the view model and replaces the current page's bubble. Sheet
 * slides and soft-keyboard changes drive the chat pages' bottom padding and the sliding send bar.
 * setupContent builds bubbles, chat fragments and pager in that order from the view model's region
 * data.
 */
package com.quadalio.aihomework.ui.ixmerio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import globals.AppGlobals as AppContext
import base.Callback
import checker.ActionChecker
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.UIFragment
import com.quadalio.aihomework.databinding.FragmentIxmeRioBinding
import com.quadalio.aihomework.ui.chat.WholePageChatFragment
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import com.quadalio.aihomework.views.BottomSheetUtils
import com.quadalio.aihomework.views.EditMsgView
import com.quadalio.aihomework.views.SimplePhotoCropView
import com.quadalio.aihomework.views.ViewPagerBottomSheetBehavior
import com.dradenor.nlog.statistics.Statistics
import density.DensityUtils as DisplayUtils
import statusbar.StatusBarUtils
import tools.BitmapCropper
import tools.BitmapRotator
import tools.BubbleGeometry
import tools.ViewInsetsHelper

class IxmeRioFragment : UIFragment<FragmentIxmeRioBinding>() {

    private val layoutRes = R.layout.fragment_whole_page_search

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so the view model must only be first read
     * on the main thread; a null key makes ViewModelInitializer use the provider's default key.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(null, this))

    override fun getLayoutId(): Int = layoutRes

    override val viewModel: IxmeRioViewModel
        get() = viewModelLazy.value as IxmeRioViewModel

    /**
     * EditMsgView 是否正在显示
     */
    private var isEditMsgShowing = false

    /**
     * 是否存在底部导航栏
     */
    private var hasNavigationBar = false

    /**
     * Decoded in setupSheet and replaced by updateImage and rotateBitmap, which recycles the
     * previous bitmap after a rotation, so no other reference to an old value should be kept.
     */
    private lateinit var bitmap: Bitmap
    private var imageSize = Point()
    private var maxWidth = 0
    /**
     * Set whenever the tracked sheetState is half-expanded after a state change; nothing in this
     * class clears it.
     */
    private var isCropPending = false
    private var startX = 0
    /**
     * Filtered sheet state: unlike behavior.state it only takes collapsed, hidden, expanded and
     * half-expanded, and takes half-expanded only when coming from expanded or collapsed.
     */
    private var sheetState = BottomSheetBehavior.STATE_COLLAPSED

    /**
     * 每次用户选择一次框，该数值 +1，用于决定哪个是最新建立的选择框
     */
    private var bubbleCounter = 0

    /**
     * 上一次的滑动距离
     */
    private var lastSheetOffset = 0

    /**
     * Raw last state from onStateChanged, including dragging and settling, which the page-touch
     * listener checks to ignore touches during a drag.
     */
    private var prevSheetState = 0

    /**
     * Set when a crop is confirmed; showResultArea then opens the sheet fully expanded instead of
     * half-expanded.
     */
    private var isPagerProgrammatic = false

    /**
     * 是否需要用图片矩阵重新映射 bubble
     */
    private var needMapBubbles = true

    private var isIndexFromBubble = false

    private val childFragments = ArrayList<Fragment>()

    /**
     * One flag per question region: 0 or 1 come from updatePageFlags, and 2 marks a page seen with
     * the sheet expanded, which makes setChatBottomPadding and updateChatPadding leave its padding
     * alone.
     */
    private var pageFlags: IntArray? = null

    /**
     * Assigned in setupSheet, which runs before setupPager, whose page listener calls behavior.
     */
    private lateinit var behavior: ViewPagerBottomSheetBehavior<View>
    /**
     * At most one of these runs at a time; each sets itself back to null when its animation ends.
     */
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    /**
     * 软键盘是否弹出
     */
    private var isSheetPending: Boolean = false
    /**
     * Keyboard height from the last soft-input change, reset to 0 when the keyboard closes.
     */
    private var pendingOffset: Int = 0
    /**
     * Both are overwritten in setupSheet just before prepareImage receives them.
     */
    private var imageQuality = 90
    private var maxImageSize = 1080

    /**
     * Measured once after the first layout of the result area; shrinkResultArea subtracts the
     * keyboard from it and restoreResultArea puts it back.
     */
    private var resultAreaHeight = 0

    /**
     * Only acts when values[0] is 0; values[1] becomes the decor's image scale, the decor receives
     * the current bubbles, and onImageDrawn is hooked so bubble geometry follows every draw of the
     * image.
     */
    private val rotateCallback = Callback<IntArray> { values ->
        if (values[0] == 0) {
            binding.flPicSearchSuccess.searchManyQuestionsDecor.setImgScale(values[1])
            binding.flPicSearchSuccess.searchManyQuestionsDecor.setBubbles(viewModel.showData.bubbles)
            binding.flPicSearchSuccess.searchManyQuestionsImage.setOnDrawListener { view -> onImageDrawn(view) }
        }
    }

    /**
     * The three sizes below are filled by adaptNavigationBar after layout; while all are 0,
     * isKeyboardCovering returns true for any screen taller than 20dp.
     */
    private var containerHeight = 0

    private var statusBarPx = 0
    private var navBarPx = 0

    /**
     * Arguments are read first because setupSheet and the statistics event read viewModel.args and
     * showData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        setupSheet()
        setupSendEdit()
        Statistics.onNlogStatEvent(
            "H8B_003",
            "fullresulttype", viewModel.args.searchInfo.from.toString()
        )
    }

    override fun onBackPressed(): Boolean {
        Statistics.onNlogStatEvent("H8B_006")
        return super.onBackPressed()
    }

    /**
     * Removes the soft-input listener that setupSendEdit registered on the same window.
     */
    override fun onDestroyView() {
        getNavigationActivity()?.window?.let { window ->
            KeyboardUtils.unregisterSoftInputChangedListener(window)
        }
        super.onDestroyView()
    }

    private fun initArguments() {
        viewModel.args = IxmeRioFragmentArgs.fromBundle(requireArguments())
        viewModel.initData()
        // Starts with every page at flag 0, one entry per question region.
        pageFlags = IntArray(viewModel.showData.pageOcrInfo.question_region.size)
    }

    private fun setupSheet() {
        layoutWhenReady()

        // Posted so the height is read after the first layout pass rather than as 0.
        binding.flResultArea.root.post { measureResultArea() }
        binding.flPicSearchSuccess.flContainer.setPadding(
            imagePadding,
            contentTopOffset,
            imagePadding,
            0
        )
        // 多图识别组件初始化
        binding.flPicSearchSuccess.searchManyQuestionsImage.apply {
            setDoubleClickDisable(false)
            // Tells the image how much of it the collapsed sheet covers: the gap between the
            // content top and the sheet's anchor offset.
            setOffBottomHeight(sheetCollapsedOffset - contentTopOffset)
            setImageDectorContainer(binding.flPicSearchSuccess.searchManyQuestionsDecor)
        }
        // Tapping a bubble selects the chat page with the same index.
        binding.flPicSearchSuccess.searchManyQuestionsDecor.setClick { index -> onPagerIndexSelected(index) }
        binding.flPicSearchSuccess.searchManyPhotoCrop.setOnCropListener(object :
            SimplePhotoCropView.OnCropListener {
            override fun onCropDone(cropRect: RectF) {
                // Each finished crop gets a fresh callback bound to that rect, so a later confirm
                // searches exactly this area.
                binding.flPicSearchSuccess.searchCropConfirm.setOnConfirmListener(
                    CropConfirmCallback(cropRect)
                ).show(cropRect)
                Statistics.onNlogStatEvent("H8B_007")
            }

            override fun onCropMove(i: Int) {
                binding.flPicSearchSuccess.searchCropConfirm.hide()
                // Move phase 0 hides the bubbles if shown and phase 2 shows them again; every
                // phase first hides the confirm view.
                if (i == 0 && binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility == View.VISIBLE) {
                    binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility = View.GONE
                } else if (i == 2 && binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility != View.VISIBLE) {
                    binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility = View.VISIBLE
                }
            }

            override fun onCropUp(cropRect: RectF?) {
            }
        })
        binding.flPicSearchSuccess.searchManyQuestionsImage.attachCropView(binding.flPicSearchSuccess.searchManyPhotoCrop)
        binding.flPicSearchSuccess.searchManyPhotoCrop.setConfirmView(binding.flPicSearchSuccess.searchCropConfirm)

        // The behaviour belongs to the bottom-sheet ancestor of the pager, not to the pager
        // itself.
        behavior = ViewPagerBottomSheetBehavior.from(BottomSheetUtils.findBottomSheetParent(binding.flResultArea.searchPager))
        behavior.setPeekHeight(peekHeight)
        // sheetCollapsedOffset is screenHeight minus 400dp, e.g. 2400 - 1200 = 1200 px at density
        // 3.
        behavior.setAnchorOffset(sheetCollapsedOffset)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        behavior.setBottomSheetCallback(object :
            ViewPagerBottomSheetBehavior.BottomSheetCallback {
            override fun onSlide(bottomSheet: View, slideOffset: Int, offsetRatio: Float) {
                // 获取底部导航栏的高度
                val navigationBarHeight = getNavigationActivity()?.window?.decorView?.rootWindowInsets?.systemWindowInsetBottom ?: 0
                // While the keyboard is up, isSheetPending is true and the navigation bar height
                // is left out; a null rootWindowInsets before attachment counts as 0.
                var targetPadding =
                    if (!isSheetPending) navigationBarHeight + slideOffset else slideOffset

                // e.g. slideOffset 1200, no navigation bar, keyboard not covering and status bar
                // under 20dp gives 1200 + sendBarHeight; when the keyboard covers, sendBarMargin
                // is added instead.
                if (!isKeyboardCovering() && statusBarPx < smallGap) {
                    targetPadding += sendBarHeight
                }
                val padding = if (isKeyboardCovering()) targetPadding + sendBarMargin else targetPadding

                setChatBottomPadding(padding)

                // 向上展开时隐藏输入框，向下折叠时展示输入框
                if (slideOffset >= screenHeight - sendBarHeight * 3 && slideOffset > lastSheetOffset) {
                    // With screenHeight 2400 and sendBarHeight 186, the bar hides once the offset
                    // reaches 1842 while growing, and shows again on any decrease below 2400; an
                    // unchanged offset does neither.
                    hideSendEdit()
                } else if (slideOffset < screenHeight && slideOffset < lastSheetOffset) {
                    showSendEdit()
                }
                lastSheetOffset = slideOffset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every raw state is recorded before filtering, so page touches can tell a drag or
                // settle apart.
                prevSheetState = newState
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // Collapsing scrolls the image back to its top unless it is zoomed in;
                        // half-expanding centres the current bubble and closes the keyboard.
                        resetImageTranslation()
                    }
                    if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        translateImageToBubble()
                        val activity = getNavigationActivity()
                        if (activity != null && KeyboardUtils.isSoftInputVisible(activity)) {
                            KeyboardUtils.hideSoftInput(activity)
                        }
                    }
                }
                // From hidden, a half-expanded report leaves sheetState unchanged; reaching
                // expanded also marks the page with flag 2 so its padding is fixed at
                // sheetBottomPadding.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    sheetState = newState
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetState = newState
                    pageFlags?.set(viewModel.showData.pagerIndex, 2)
                    ensureExpandedChatPadding(viewModel.showData.pagerIndex)
                } else if (sheetState == BottomSheetBehavior.STATE_EXPANDED && newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    sheetState = newState
                } else if (sheetState == BottomSheetBehavior.STATE_COLLAPSED && newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    sheetState = newState
                }
                if (sheetState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                    isCropPending = true
                }
                // Runs on every state change, but notifyChatSheetState only sends anything while
                // half-expanded or expanded.
                notifyChatSheetState()
            }
        })
        maxImageSize = 1440
        imageQuality = 90
        bitmap = BitmapFactory.decodeFile(viewModel.showData.localUrl)
        viewModel.prepareImage(maxImageSize, imageQuality)
    }

    private fun setupPager() {
        // Needs childFragments filled first; a limit equal to the page count keeps every chat page
        // alive off screen.
        binding.flResultArea.searchPager.offscreenPageLimit = childFragments.size
        binding.flResultArea.searchPager.adapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int = childFragments.size
                override fun getItem(position: Int): Fragment {
                    return childFragments[position]
                }
            }

        binding.flResultArea.searchPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Stored first because the padding helpers, getChatFragment and
                // notifyChatSheetState all read pagerIndex.
                viewModel.showData.pagerIndex = position
                behavior.invalidateScrollingChild()

                updateChatPadding(position)
                if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
                    pageFlags?.set(position, 2)
                }

                refreshChatFragmentState()
                dismissCropConfirm()
                notifyChatSheetState()

                // Every bubble on this page is selected and gets the next draw order so it is
                // drawn on top; its path is copied so later changes to currentPath leave the
                // bubble alone.
                for (bubble in viewModel.showData.bubbles) {
                    if (bubble.pageIndex == position) {
                        bubble.setSelected(true)
                        bubbleCounter += 1
                        bubble.drawOrder = bubbleCounter
                        viewModel.showData.currentPath = Path(bubble.path)
                        viewModel.showData.currentAngle = bubble.angle
                    } else {
                        bubble.setSelected(false)
                    }
                }
                // translateImageToBubble redraws through its animation; when there is no offset
                // the decor is redrawn here to show the new selection.
                if (!translateImageToBubble()) {
                    binding.flPicSearchSuccess.searchManyQuestionsDecor.invalidate()
                }

                // Bubbles are indexed by page, so the crop box moves to this page's bubble when
                // one exists.
                if (position < viewModel.showData.bubbles.size) {
                    val manyBubble = viewModel.showData.bubbles[position]
                    binding.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(manyBubble.rect)
                }
                // Choosing a page while collapsed raises the sheet to half-expanded.
                if (sheetState == BottomSheetBehavior.STATE_COLLAPSED) {
                    setSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }
            }
        })

        binding.flResultArea.indicator.setViewPager(binding.flResultArea.searchPager)
        binding.flResultArea.indicator.setIndicatorClickListener { position ->
            onIndicatorClicked(position)
        }
        refreshChatFragmentState()
    }

    private fun refreshChatFragmentState() {
        val currentFragment = getChatFragment(viewModel.showData.pagerIndex)
        currentFragment?.refreshState()
    }

    /**
     * 把当前面板状态通知给当前页的 ChatFragment
     */
    private fun notifyChatSheetState() {
        // Collapsed or hidden sends nothing; half-expanded passes picHeightWithSend and expanded
        // passes chatBottomPaddingShown, each with the last raw state.
        if (sheetState != BottomSheetBehavior.STATE_HALF_EXPANDED && sheetState != BottomSheetBehavior.STATE_EXPANDED) {
            return
        }
        val fragment = getChatFragment(viewModel.showData.pagerIndex)
        if (sheetState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            fragment?.onSheetChanged(picHeightWithSend, prevSheetState)
        } else if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
            fragment?.onSheetChanged(chatBottomPaddingShown, prevSheetState)
        }
    }

    fun updateImage(imgPath: String) {
        // Decodes the new photo from disk, redisplays it and hands it to the view model.
        bitmap = BitmapFactory.decodeFile(imgPath)
        reloadBitmap()
        viewModel.updateBitmap(bitmap)
    }

    fun updatePageFlags(map: Map<Int, Boolean>) {
        for ((index, value) in map) {
            // true maps to 1 and false to 0, overwriting a 2 as well; updateChatPadding only
            // reapplies padding when the index is the current page.
            pageFlags?.set(index, if (value) 1 else 0)
            updateChatPadding(index)
        }
    }

    fun updateCropImage(
        cropImgPath: String,
        posRectangle: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle
    ) {
        // Forwards the crop to the chat page that getChatFragment returns for the current index.
        getChatFragment(viewModel.showData.pagerIndex)?.updateCropImage(cropImgPath, posRectangle)
    }

    fun showBubbleCropDefault(index: Int = viewModel.showData.pagerIndex) {
        // Restores the crop box to the page's bubble rect when the page has one and shows the
        // bubbles again; the index defaults to the current page.
        if (index < viewModel.showData.bubbles.size) {
            val rect = viewModel.showData.bubbles[index].rect
            binding.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(rect)
        }
        binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility = View.VISIBLE
    }

    private fun dismissCropConfirm(index: Int = viewModel.showData.pagerIndex) {
        // Only acts while the confirm view is shown, so calling it with nothing pending does no
        // work.
        if (binding.flPicSearchSuccess.searchCropConfirm.isShown) {
            binding.flPicSearchSuccess.searchCropConfirm.hide()
            showBubbleCropDefault(index)
        }
    }

    private fun resetImageTranslation() {
        val image = binding.flPicSearchSuccess.searchManyQuestionsImage
        // Only when zoomed at or below the minimum scale; translating by -currentTransY brings the
        // image's top back to 0.
        if (image.minScale >= image.currentScale) {
            val currentTransY = image.currentTransY
            image.translateAnim(0f, -currentTransY)
        }
    }

    private fun moveSendEditAboveKeyboard(keyboardHeight: Int) {
        // Duration 0 makes the bar jump at once, e.g. a 900 px keyboard puts it at translationY
        // -900.
        ObjectAnimator.ofFloat(binding.flSendEdit.root, "translationY", 0f, -keyboardHeight.toFloat()).apply {
            duration = 0
            start()
        }
    }

    private fun rotateBitmap() {
        // Zero or negative degrees leave the image as is. The viewer is cleared first, and the old
        // bitmap is recycled only when BitmapRotator returned a new object. A 90 or 270 turn swaps
        // width and height, so bubbles are remapped on the next draw; 180 gives 180 % 180 = 0 and
        // leaves the flag as it is.
        val rotateAngle = viewModel.showData.degrees
        if (rotateAngle > 0) {
            binding.flPicSearchSuccess.searchManyQuestionsImage.showBitmapCenterCropForMany(null, 0, 2.0f)
            val rotated = BitmapRotator.rotate(bitmap, rotateAngle)
            if (bitmap != rotated) {
                bitmap.recycle()
                bitmap = rotated
            }
            if (rotateAngle % 180 != 0) {
                needMapBubbles = true
            }
            reloadBitmap()
        }
    }

    private fun setSheetState(state: Int) {
        // Assigns only on a change of state.
        if (behavior.state != state) {
            behavior.state = state
        }
    }

    private fun setChatBottomPadding(bottomPadding: Int) {
        val pagerIndex = viewModel.showData.pagerIndex
        val flag = pageFlags?.get(pagerIndex)
        // Applies only when the current page's flag is 0 or 1; flag 2, or no flags array, keeps
        // the padding set by ensureExpandedChatPadding.
        if ((flag == 0) || (flag == 1)) {
            val fragment = childFragments[pagerIndex]
            if (fragment is WholePageChatFragment) {
                fragment.getContentView().setPadding(0, 0, 0, bottomPadding)
            }
        }
    }

    /**
     *  重新展示照片图片
     * */
    private fun reloadBitmap() {
        // The centre region spans the full screen width with zero height, and the image size is
        // taken from the new bitmap.
        val w = screenWidth.toFloat()
        imageSize = Point(bitmap.width, bitmap.height)
        startX = 0
        maxWidth = w.toInt()
        binding.flPicSearchSuccess.searchManyQuestionsImage.setCenterRegion(RectF(0f, 0f, w, 0f))
        binding.flPicSearchSuccess.searchManyQuestionsImage.showBitmapCenterCropForMany(
            bitmap,
            imagePadding,
            2.0f
        )
        // A failure in the scan animation is logged so it cannot stop the photo from showing.
        try {
            binding.flPicSearchSuccess.searchScanAnim.setBitmap(bitmap)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     *  创建每一页题目框以及对应的 ChatFragment
     * */
    fun setupContent() {
        // Order matters: rotation runs before the bubble refresh so the remapping flag is set
        // before the next draw, and the chat fragments must exist before setupPager sizes the
        // adapter and off-screen limit from them.
        rotateBitmap()
        refreshBubbles()
        updateBubbleCrop()
        createChatFragments()
        setupPager()
        binding.flResultArea.container.visibility = View.VISIBLE
    }

    private fun updateBubbleCrop() {
        // No bubbles hides the crop view; otherwise it starts on the first bubble's rect.
        if (viewModel.showData.bubbles.size == 0) {
            binding.flPicSearchSuccess.searchManyPhotoCrop.visibility = View.GONE
        } else {
            binding.flPicSearchSuccess.searchManyPhotoCrop.visibility = View.VISIBLE
        }
        if (viewModel.showData.bubbles.size > 0) {
            val rect = viewModel.showData.bubbles[0].rect
            binding.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(rect)
        }
    }

    private fun shrinkResultArea(keyboardHeight: Int) {
        val layoutParams = binding.flResultArea.root.layoutParams
        // e.g. 1800 px measured minus a 900 px keyboard leaves 900 px.
        layoutParams.height = resultAreaHeight - keyboardHeight
        binding.flResultArea.root.layoutParams = layoutParams
    }

    private fun isKeyboardCovering(): Boolean {
        // e.g. screen 2340 + status bar 80 + navigation bar 0 = 2420, against container 2300 + 60
        // (20dp at density 3) = 2360, gives true.
        return screenHeight + statusBarPx + navBarPx > containerHeight + DisplayUtils.dip2px(AppContext.getContext(), 20f)
    }

    private fun measureResultArea() {
        resultAreaHeight = binding.flResultArea.root.height
    }

    private fun setupSendEdit() {
        // 软键盘监听
        getNavigationActivity()?.let { activity ->
            KeyboardUtils.registerSoftInputChangedListener(activity) { keyboardHeight ->
                if (keyboardHeight > 0) {
                    // Any positive height counts as the keyboard being open; 0 means it closed.
                    isSheetPending = true
                    pendingOffset = keyboardHeight
                    // An open EditMsgView keeps the sheet where it is when the keyboard appears.
                    if (!isEditMsgShowing) {
                        setSheetState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                    // With a navigation bar the inset listeners handle layout, so the manual move
                    // and shrink are skipped.
                    if (!hasNavigationBar) {
                        moveSendEditAboveKeyboard(keyboardHeight)
                        shrinkResultArea(keyboardHeight)
                    }
                    dismissCropConfirm()
                } else {
                    isSheetPending = false
                    pendingOffset = 0
                    if (!hasNavigationBar) {
                        resetSendEditTranslation()
                        restoreResultArea()
                    }
                }
            }
        }

        val editText = binding.flSendEdit.root.findViewById<EditText>(R.id.et_send_edit)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The icon follows every text change, so it is never stale while typing.
                updateSendIcon()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.flSendEdit.root.setOnClickListener {
            dismissCropConfirm()
        }

        // 设置发送按钮点击事件
        val sendButton = binding.flSendEdit.root.findViewById<ImageView>(R.id.iv_send_edit)
        updateSendIcon()
        sendButton.setOnClickListener {
            dismissCropConfirm()
            // Blocked actions and trimmed blank input send nothing; the field is cleared only when
            // the chat page invokes the callback with true.
            val context = context
            if (context != null && ActionChecker.isBlocked(context)) {
                return@setOnClickListener
            }
            val msg: String = editText.text.toString().trim()
            if (msg.isBlank()) {
                return@setOnClickListener
            }
            getChatFragment(viewModel.showData.pagerIndex)?.sendMessage(msg, EditTextClearCallback(editText))
            KeyboardUtils.hideSoftInput(editText)
        }

        // 添加TitleBar返回按钮点击事件处理
        binding.titleBar.setOnBackClickListener {
            // The title bar's back button navigates through the view model and logs the same event
            // as onBackPressed.
            viewModel.navigateBack()
            Statistics.onNlogStatEvent("H8B_006")
        }

        // EditMsgView 状态监听
        EditMsgView.isEditMsgViewShowing.observe(viewLifecycleOwner) { isShowing ->
            isEditMsgShowing = isShowing
        }
    }

    private fun resetSendEditTranslation() {
        ObjectAnimator.ofFloat(binding.flSendEdit.root, "translationY", 0f).apply {
            duration = 0
            start()
        }
    }

    /**
     * Looks the views up again on each call; whitespace-only text counts as blank and shows the
     * disabled icon.
     */
    private fun updateSendIcon() {
        val sendButton = binding.flSendEdit.root.findViewById<ImageView>(R.id.iv_send_edit)
        val et = binding.flSendEdit.root.findViewById<EditText>(R.id.et_send_edit)
        val input = et.text

        if (input.isBlank()) {
            sendButton.setImageResource(R.drawable.ai_section_icon_send_disabled)
        } else {
            sendButton.setImageResource(R.drawable.ai_section_icon_send)
        }
    }

    /**
     * 面板展开时保证当前页 ChatFragment 的底部留白
     */
    private fun ensureExpandedChatPadding(index: Int) {
        // Only acts while expanded, and only rewrites the padding when it differs from
        // sheetBottomPadding; a missing page or view is ignored.
        val view = getChatFragment(index)?.getContentView()
        val paddingBottom = view?.paddingBottom ?: 0
        if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
            if (paddingBottom != sheetBottomPadding && view != null) {
                view.setPadding(0, 0, 0, sheetBottomPadding)
            }
        }
    }

    /**
     * Slides the bar down by screenHeight over 500 ms and sets it GONE at the end; a running show
     * is cancelled first.
     */
    private fun hideSendEdit() {
        // 如果已经不显示状态，直接返回
        if (binding.flSendEdit.root.visibility == View.GONE) {
            return
        }

        // 如果正在执行隐藏动画，不重复执行
        if (hideAnimator?.isRunning == true) {
            return
        }

        // 如果正在执行显示动画，先取消
        if (showAnimator?.isRunning == true) {
            showAnimator?.cancel()
            showAnimator = null
        }

        // 创建平移动画：从当前位置向下移出屏幕
        hideAnimator = ObjectAnimator.ofFloat(
            binding.flSendEdit.root,
            "translationY",
            0f,
            screenHeight.toFloat()
        ).apply {
            addListener(object : AnimatorListenerAdapter() {
                // Animator.cancel also calls onAnimationEnd, so a cancelled hide still leaves the
                // bar GONE and clears hideAnimator.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.flSendEdit.root.visibility = View.GONE
                    hideAnimator = null
                }
            })
            duration = 500
        }

        hideAnimator?.start()
    }

    /**
     * Slides the bar up from screenHeight over 500 ms; a running hide is cancelled first.
     */
    private fun showSendEdit() {
        // 如果已经显示，直接返回
        if (binding.flSendEdit.root.visibility == View.VISIBLE) {
            return
        }

        // 如果正在执行显示动画，不重复执行
        if (showAnimator?.isRunning == true) {
            return
        }

        // 如果正在执行隐藏动画，先取消
        if (hideAnimator?.isRunning == true) {
            // Cancelling runs the hide's end listener, which sets GONE before this show starts and
            // sets VISIBLE again.
            hideAnimator?.cancel()
            hideAnimator = null
        }

        // 创建平移动画：从屏幕底部向上移入
        showAnimator = ObjectAnimator.ofFloat(
            binding.flSendEdit.root,
            "translationY",
            screenHeight.toFloat(),
            0f
        ).apply {
            // VISIBLE is set when the animation starts because the bar may still be GONE from an
            // earlier hide.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    binding.flSendEdit.root.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    showAnimator = null
                }
            })
            duration = 500
        }

        showAnimator?.start()
    }

    private fun restoreResultArea() {
        val layoutParams = binding.flResultArea.root.layoutParams
        layoutParams.height = resultAreaHeight
        binding.flResultArea.root.layoutParams = layoutParams
    }

    private fun layoutWhenReady() {
        // Posted so clContainer is measured when adaptNavigationBar reads its height.
        binding.clContainer.post { adaptNavigationBar() }
    }

    /**
     * 测量导航栏与容器高度，存在导航栏时为结果区补齐占位高度
     */
    private fun adaptNavigationBar() {
        statusBarPx = ImmersionBar.getStatusBarHeight(binding.clContainer.context)
        navBarPx = ImmersionBar.getNavigationBarHeight(binding.clContainer.context)
        containerHeight = binding.clContainer.height
        val bottomInset = getNavigationActivity()?.window?.decorView?.rootWindowInsets?.systemWindowInsetBottom
        // Either a status bar height or a bottom inset is enough; if the keyboard already covers
        // at this point, hasNavigationBar stays false and no inset listeners are added.
        if (statusBarPx > 0 || (bottomInset != null && bottomInset > 0)) {
            if (isKeyboardCovering()) {
                return
            }
            hasNavigationBar = true
            // The placeholder below the result area is sized to each reported bottom inset, while
            // the send bar's listener does nothing with it.
            ViewInsetsHelper.listenBottomInset(binding.flResultArea.root, NaviPlaceHolderHeightCallback())
            ViewInsetsHelper.listenBottomInset(binding.flSendEdit.root, NoOpIntCallback)
        }
    }

    private fun onPagerIndexSelected(index: Int) {
        // Half-expands the sheet and stores the index; the pager moves without animation only when
        // the index is within the adapter, and ViewPager reports no page change if it is already
        // current.
        setSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        viewModel.showData.pagerIndex = index
        if (binding.flResultArea.searchPager.adapter != null) {
            val adapter = binding.flResultArea.searchPager.adapter!!
            if (index < adapter.count) {
                isIndexFromBubble = true
                binding.flResultArea.searchPager.setCurrentItem(index, false)
            }
        }
        Statistics.onNlogStatEvent("H8B_004")
    }

    private fun onIndicatorClicked(position: Int) {
        // A page that is neither finished nor loading opens only if ActionChecker does not block;
        // after moving, the view model is told which page was picked.
        if (viewModel.isPageFinished(position) == false && viewModel.isPageLoading(position) == false) {
            if (ActionChecker.isBlocked(binding.flResultArea.indicator.context)) return
        }
        binding.flResultArea.searchPager.setCurrentItem(position, false)
        viewModel.selectPage(position)
        Statistics.onNlogStatEvent("H8B_005")
    }

    private fun onImageDrawn(view: ImageView) {
        val bounds: Rect? = view.drawable?.bounds
        // Bubbles are mapped into view coordinates through the image matrix once per
        // needMapBubbles, while the decor, crop view and confirm view get the current matrix and
        // drawable bounds on every draw so they follow zoom and pan.
        if (needMapBubbles) {
            BubbleGeometry.mapBubbles(view.imageMatrix, viewModel.showData.bubbles)
            needMapBubbles = false
        }
        binding.flPicSearchSuccess.searchManyQuestionsDecor.setMatrixAndBounds(view.imageMatrix, bounds, view.width)
        binding.flPicSearchSuccess.searchManyPhotoCrop.setMaxRectFAndMatrix(bounds, view.imageMatrix)
        binding.flPicSearchSuccess.searchCropConfirm.setMaxRectAndMatrix(bounds, view.imageMatrix)
    }

    private fun setPagerItem(position: Int) {
        var index = position
        // Clamps to the region range, e.g. with 3 regions a request for 5 becomes 2 and -1 becomes
        // 0.
        if (index >= viewModel.showData.pageOcrInfo.question_region.size) {
            index = viewModel.showData.pageOcrInfo.question_region.size - 1
        } else if (index < 0) {
            index = 0
        }
        binding.flResultArea.searchPager.setCurrentItem(index, true)
    }

    private fun refreshBubbles() {
        // Feeds rotateCallback the 0 it acts on and a scale of 1, then redraws the image.
        rotateCallback.callback(intArrayOf(0, 1, 0))
        binding.flPicSearchSuccess.searchManyQuestionsImage.invalidate()
        // Posted so the result area appears after the current layout pass.
        binding.flResultArea.container.post { showResultArea() }
    }

    private fun showResultArea() {
        binding.flResultArea.container.visibility = View.VISIBLE
        binding.flResultArea.flSearchAppBarLayout.visibility = View.VISIBLE
        binding.flResultArea.searchPager.visibility = View.VISIBLE
        binding.flResultArea.errorContainer.visibility = View.GONE
        // resultType 1 leaves the sheet's state and limits untouched; otherwise expanding is
        // enabled again.
        if (viewModel.showData.resultType != 1) {
            behavior.state = if (isPagerProgrammatic) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
            behavior.setDisableExpanded(false)
            behavior.setDisableAnchoreDown(false)
        }
    }

    private fun updateChatPadding(position: Int) {
        // Other pages are skipped, so only the visible chat page is padded.
        if (position != viewModel.showData.pagerIndex) {
            return
        }

        val flag = pageFlags?.get(position)
        if (flag == null || flag != 2) {
            val view = getChatFragment(position)?.getContentView()
            // Half-expanded gives sheetCollapsedSpace + sendBarHeight, e.g. 1200 + 186 = 1386;
            // expanded gives sheetBottomPadding; any other state gives 0.
            val padding = if (sheetState == BottomSheetBehavior.STATE_HALF_EXPANDED) sheetCollapsedSpace + sendBarHeight else if (sheetState == BottomSheetBehavior.STATE_EXPANDED) sheetBottomPadding else 0
            view?.setPadding(0, 0, 0, padding)
        }
    }

    /**
     * 便捷获取ChatFragment
     */
    private fun getChatFragment(index: Int): WholePageChatFragment? {
        // Returns null for an index at or past the number of chat pages.
        if (index >= childFragments.size) {
            return null
        }
        return childFragments[viewModel.showData.pagerIndex] as WholePageChatFragment
    }

    private fun createChatFragments() {
        // One chat page per question region, in region order, so page i, bubble i and region i
        // share an index.
        for (i in 0 until viewModel.showData.pageOcrInfo.question_region.size) {
            // The session id joins the region's sessionId and pageOcrId with an underscore, e.g.
            // "a" and "b" give "a_b", and is registered with the view model.
            val id = viewModel.showData.pageOcrInfo.question_region[i].sessionId + "_" + viewModel.showData.pageOcrId
            val wholePageChatFragment = WholePageChatFragment(
                i,
                id,
                viewModel.showData.singlePageImgPath[i],
                viewModel.args.searchInfo.wholePageCardMessageLocalId
            )
            viewModel.registerSession(id)
            wholePageChatFragment.setOnContentViewReady(PostPaddingCallback)
            wholePageChatFragment.setOnPageTouch(object : Function1<Int, Unit> {
                override fun invoke(p1: Int) {
                    // Touches during a drag or settle are ignored so moving the sheet does not
                    // dismiss the confirm view.
                    if (prevSheetState != BottomSheetBehavior.STATE_SETTLING && prevSheetState != BottomSheetBehavior.STATE_DRAGGING) {
                        dismissCropConfirm(p1)
                    }
                }
            })

            wholePageChatFragment.setOnSwipeListener(object : (Int, String) -> Unit {

                override fun invoke(pagerIndex: Int, direction: String) {
                    // "left" goes to the next page and any other direction to the previous one;
                    // setPagerItem clamps out-of-range results.
                    val index = if (direction == "left") pagerIndex + 1 else pagerIndex - 1
                    if (viewModel.isPageFinished(index) == false && viewModel.isPageLoading(index) == false) {
                        if (ActionChecker.isBlocked(binding.flResultArea.indicator.context)) return
                    }
                    setPagerItem(index)
                }
            })
            childFragments.add(wholePageChatFragment)
        }
        viewModel.onChatFragmentsCreated()
    }

    private fun addBubble(cropRect: RectF) {
        // Only for a page that already has a bubble slot; the new bubble replaces it, takes the
        // page's angle, becomes selected, gets the next draw order and is centred on the crop
        // rect.
        if (viewModel.showData.pagerIndex < viewModel.showData.bubbles.size) {
            val path = BubbleGeometry.rectToPath(cropRect)
            val angle = BubbleGeometry.angleAt(
                viewModel.showData.pagerIndex,
                viewModel.showData.angles
            )
            val bubble = ManyBubble(viewModel.showData.pagerIndex, angle, path)
            bubble.setSelected(true)
            viewModel.showData.currentPath = path
            viewModel.showData.currentAngle = angle
            bubbleCounter += 1
            bubble.drawOrder = bubbleCounter
            bubble.centerX = cropRect.centerX()
            bubble.centerY = cropRect.centerY()
            viewModel.showData.bubbles[viewModel.showData.pagerIndex] = bubble
            refreshBubbles()
        }
    }

    /**
     * Cuts the crop area from the displayed bitmap, records its location when the page has a slot,
     * starts the search and swaps in the new bubble.
     */
    private fun cropAndAddBubble(cropRect: RectF) {
        val singleBitmap = BitmapCropper.cropByPath(
            bitmap,
            BubbleGeometry.rectToPath(cropRect),
            0,
            false,
            true,
            false
        )
        if (viewModel.showData.pagerIndex < viewModel.showData.locs.size) {
            val loc = BubbleGeometry.rectToLoc(cropRect)
            viewModel.showData.locs[viewModel.showData.pagerIndex] = loc
        }
        viewModel.searchCrop(singleBitmap, cropRect)
        addBubble(cropRect)

        // 选框结束后居中展示当前选框
        translateImageToBubble()
        binding.flPicSearchSuccess.searchManyQuestionsDecor.visibility = View.VISIBLE
    }

    private fun translateImageToBubble(): Boolean {
        // Returns true only when a translation animation was started.
        var didTranslate = false
        val offset = computeBubbleOffset(viewModel.showData.pagerIndex)
        if (offset[1] != 0f || offset[0] != 0f) {
            binding.flPicSearchSuccess.searchManyQuestionsImage.translateAnim(offset[0], offset[1])
            didTranslate = true
        }
        return didTranslate
    }

    /**
     * 计算把指定页的选框移到图片可视区中间所需的平移量
     */
    private fun computeBubbleOffset(index: Int): FloatArray {
        // The visible window runs from top = -transY to bottom = sheetCollapsedOffset - transY -
        // contentTopOffset; e.g. transY 0, offset 1200 and content top 200 give a centre of 500. A
        // bubble spanning 800 to 1000 at scale 1 moves by 500 - 900 = -400, while one spanning 100
        // to 300 would move +300, which minOf(top, ...) caps at 0. Horizontal centring only
        // happens when zoomed above the minimum scale.
        val offset = FloatArray(2)
        val image = binding.flPicSearchSuccess.searchManyQuestionsImage
        if (image.curMatrix == null) {
            return offset
        }
        val minScale = image.minScale
        val currentScale = image.currentScale
        val currentTransY = image.currentTransY
        val top = -currentTransY
        val bottom = sheetCollapsedOffset - currentTransY - contentTopOffset
        val currentTransX = image.currentTransX
        val left = imagePadding - currentTransX
        val right = screenWidth - imagePadding - currentTransX
        for (bubble in viewModel.showData.bubbles) {
            if (bubble.pageIndex != index) {
                continue
            }
            val half = 2f
            offset[1] = (bottom + top) / half - (bubble.top + bubble.bottom) / half * currentScale
            offset[1] = minOf(top, offset[1])
            if (currentScale > minScale) {
                offset[0] = (right + left) / half - (bubble.left + bubble.right) / half * currentScale
                offset[0] = minOf(left, offset[0])
            }
            break
        }
        return offset
    }

    /**
     * Sizes the navigation placeholder to the reported bottom inset.
     */
    private inner class NaviPlaceHolderHeightCallback : (Int) -> Unit {
        override fun invoke(height: Int) {
            val lp = binding.naviPlaceHolder.layoutParams
            lp.height = height
            binding.naviPlaceHolder.layoutParams = lp
        }
    }

    /**
     * Posted so the padding lands after the page's own layout; it matches the half-expanded
     * padding that updateChatPadding uses.
     */
    private object PostPaddingCallback : (View) -> Unit {
        override fun invoke(view: View) {
            view.post {
                view.setPadding(0, 0, 0, sheetCollapsedSpace + sendBarHeight)
            }
        }
    }

    /**
     * true searches the crop unless ActionChecker blocks, which, like false, restores the default
     * crop box; the confirm view is hidden in every case.
     */
    private inner class CropConfirmCallback(private val rect: RectF) : (Boolean) -> Unit {
        override fun invoke(confirmed: Boolean) {
            if (confirmed) {
                val context = context
                if (context != null && ActionChecker.isBlocked(context)) {
                    showBubbleCropDefault()
                    return
                }
                // Makes the posted showResultArea open the sheet fully expanded for the search
                // result.
                isPagerProgrammatic = true
                cropAndAddBubble(rect)
                Statistics.onNlogStatEvent("H8B_010")
            } else {
                showBubbleCropDefault()
                Statistics.onNlogStatEvent("H8B_009")
            }
            binding.flPicSearchSuccess.searchCropConfirm.hide()
        }
    }

    /**
     * Pixel sizes computed once when the class loads, from the application context, so they do not
     * follow later changes in screen size.
     */
    companion object {
        private val statusBarHeight = StatusBarUtils.getStatusBarHeight(AppContext.getContext())

        private val titleBarHeight = DisplayUtils.dp2px(48f)

        private val contentTopOffset = statusBarHeight + titleBarHeight

        private val contentTop = contentTopOffset

        private val sheetExpandedHeight = DisplayUtils.dp2px(400f)

        private val screenHeight = DisplayUtils.getScreenHeight()

        private val screenWidth = DisplayUtils.getScreenWidth()

        /**
         * e.g. 2400 - 1200 = 1200 px on a 2400 px screen at density 3.
         */
        private val sheetCollapsedOffset = screenHeight - sheetExpandedHeight

        private val peekHeight = DisplayUtils.dp2px(62f)

        private val bottomBarHeight = DisplayUtils.dp2px(72f)

        private val sendBarHeight = DisplayUtils.dip2px(AppContext.getContext(), 62f)

        /**
         * Full screen minus the content top and send bar, passed to the chat page when the sheet
         * is expanded.
         */
        private val chatBottomPaddingShown = screenHeight - contentTop - sendBarHeight

        /**
         * sheetExpandedHeight - sendBarHeight
         */
        private val picHeightWithSend = sheetExpandedHeight - sendBarHeight

        private val smallGap = DisplayUtils.dip2px(AppContext.getContext(), 20f)

        private val bottomBarGap = DisplayUtils.dip2px(AppContext.getContext(), 70f)

        private val sheetMidOffset = screenHeight - sheetExpandedHeight - contentTop

        private val imagePadding = DisplayUtils.dip2px(AppContext.getContext(), 16f)

        /**
         * Same value as sheetCollapsedOffset; used as the base of the half-expanded chat padding.
         */
        private val sheetCollapsedSpace = screenHeight - sheetExpandedHeight

        private val sheetBottomPadding = contentTop + sendBarHeight

        private val sendBarMargin = DisplayUtils.dip2px(AppContext.getContext(), 25f)
    }
}
