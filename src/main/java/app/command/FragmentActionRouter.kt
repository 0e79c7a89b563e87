/*
 * Runs a fragment command chosen by an integer kind. Each branch acts only when the fragment has
 * the type that branch casts to, and a fragment of any other type is left unchanged. Kinds 0 to 7
 * each set a flag or make one call on a tutor, summary, chat or points fragment. Any other kind
 * builds the whole-page multi-question search result: it rotates the image if needed, creates one
 * chat page per question region, seeds the view model's loaded and failed maps, wires up the
 * pager, indicator and crop view, and then logs analytics. The router holds no state other than
 * kind.
 */
package app.command

import app.analytics.AnalyticsTracker
import android.graphics.Matrix
import android.view.View
import androidx.fragment.app.FragmentActivity
import globals.AppGlobals as AppContext
import app.chat.BaseChatFragment
import app.chat.LogUtil2
import app.chat.WholePageNewChatFragment
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.ui.chat.BookSummaryChatFragment
import com.quadalio.aihomework.ui.chat.PdfSummaryChatFragment
import com.quadalio.aihomework.ui.chat.WebSummaryFragment
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.MainThreadUtil
import com.dradenor.nlog.statistics.Statistics
import app.util.StringResources as Helpers
import app.dialogs.SceneIconDialog
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import globals.AppGlobals
import app.launch.ActivityTracker
import popup.AppNavigator
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import density.DensityUtils
import ixmerio.BottomPaddingReset
import ixmerio.SearchActionRunnable
import ixmerio.SearchPageChangeListener
import ixmerio.SearchPagerAdapter
import ixmerio.SearchResultCallback
import ixmerio.SearchStateListener
import ixmerio.SearchStatusLambda
import app.tutor.BaseTutorFragment

class FragmentActionRouter(
    val kind: Int,
) : UiAction(), FragmentAction {
    /**
     * Every branch uses a safe cast or an is check, so a fragment that does not match is a no-op
     * and never throws here.
     */
    override fun apply(fragment: BaseBindingFragment<*>) {
        when (kind) {
            // Kind 0 stops the tutor fragment's watch timer.
            0 -> (fragment as? BaseTutorFragment<*>)?.stopWatchTimer()
            // Kind 1 marks a web or PDF summary page as closing. Only one of the two casts can
            // succeed for a given fragment.
            1 -> {
                (fragment as? WebSummaryFragment)?.apply {
                    isClosePageStatus = true
                }
                (fragment as? PdfSummaryChatFragment)?.apply {
                    isClosePageStatus = true
                }
            }
            2 -> {
                (fragment as? BaseTutorFragment<*>)?.apply {
                    monitorWebInit()
                }
            }
            // Kind 3 tells a chat fragment that the chat is paused.
            3 -> {
                (fragment as? BaseChatFragment)?.apply { onChatPaused() }
            }
            4 -> {
                if (fragment is MineFragment4Points) {
                }
            }
            // Kind 5 only acts on the points fragment, and it needs a resumed activity. With none,
            // nothing is shown.
            5 -> {
                (fragment as? MineFragment4Points)?.apply {
                    var activity = ActivityTracker.getResumedActivity()
                    activity?.let {
                        // The dialog already held in the shared AppNavigator slot is dismissed
                        // before it is replaced, so the slot tracks only the newest dialog.
                        AppNavigator.appNavigator?.dismiss()
                        AppNavigator.appNavigator = SceneIconDialog()
                        AppNavigator.appNavigator?.apply {
                            // The cast assumes the resumed activity is a FragmentActivity. Any
                            // other activity type would throw ClassCastException.
                            show((it as FragmentActivity).supportFragmentManager, "")
                        }
                    }
                }
            }
            // Kind 6 stops the chat reply that is in progress.
            6 -> {
                (fragment as? BaseChatFragment)?.stopReply()
            }
            // Kind 7 forces a summary refresh. For a book summary it fills the intro card from the
            // pending message instead.
            7 -> {
                (fragment as? WebSummaryFragment)?.apply {
                    refreshSummary(true)
                }
                (fragment as? PdfSummaryChatFragment)?.apply {
                    refreshSummary(true)
                }

                // 调到书界面刷新界面数据
                (fragment as? BookSummaryChatFragment)?.apply {
                    // If there is no pending message, or its content is not a book summary card,
                    // the intro stays as it is.
                    val msg = this.viewModel.pendingMessage?.content as? MessageContent.BookSummaryCard
                    msg?.let {
                        this.binding.clSummaryIntro.visibility = View.VISIBLE
                        // The date is appended in parentheses only when it is not blank. For
                        // example, a book name plus date 2020 becomes name(2020), and an empty
                        // date gives just the name.
                        this.binding.tvBookTitle.text = it.bookName + if (!it.date.isBlank()) {
                            "(${it.date})"
                        } else ""
                        this.binding.tvBookAuthor.text = it.author

                        // Loading the cover needs an attached context. The image is center-cropped
                        // with 8dp corners, converted to pixels.
                        context?.let { context ->
                            Glide.with(context).load(it.cover).centerCrop().dontAnimate()
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(DensityUtils.dpToPx(8.0f, AppGlobals.context))
                                )
                                .into(binding.ivBookCover)
                        }
                        // This is called only after the intro card has been filled.
                        onSummaryIntroShown()
                    }
                }
            }
            else -> {
                (fragment as? WholePageNewSearchFragment)?.apply {
                    // 图片反转角度不为0，生成一张新的bitmap
                    val rotateAngle = getViewModel().showData.direction
                    LogUtil2.log("IxmeRioFragment", "rotateImg rotateAngle :$rotateAngle")
                    // Only a positive rotation angle is applied. Zero or a negative value leaves
                    // the bitmap as it is.
                    if (rotateAngle > 0) {
                        isRotate = true
                        LogUtil2.log("IxmeRioFragment", "rotateImg before bitmap :${bitmap.width}x${bitmap.height}")
                        // If rotateBitmap returns null, the original bitmap is kept, so the
                        // identity check below skips the recycle.
                        val rotateBitmap = AppCommonUtils.rotateBitmap(bitmap, rotateAngle) ?: bitmap
                        if (bitmap != rotateBitmap) {
                            // The old bitmap is recycled only once a different rotated bitmap has
                            // replaced it, so the bitmap still in use is never freed.
                            bitmap.recycle()
                            bitmap = rotateBitmap
                            LogUtil2.log("IxmeRioFragment", "rotateImg after bitmap :${bitmap.width}x${bitmap.height}")
                            // The image matrix is reset to identity so that a transform from the
                            // unrotated image is not applied to the new one.
                            binding.flPicSearchSuccess.searchManyQuestionsImage.setCurMatrix(Matrix())
                            refreshImage()
                        }
                        // An angle that is not a multiple of 180 swaps the width and height. For
                        // example, 90 % 180 = 90 marks the image as horizontal, while 180 % 180 =
                        // 0 does not.
                        if (rotateAngle % 180 != 0) {
                            isHorizontalImg = true
                        }
                    }

                    // The number of question regions decides the singular or plural title and the
                    // number of chat pages.
                    val bubbleNum = getViewModel().showData.pageOcrInfo.question_region.size
                    var title = ""
                    if (bubbleNum == 1) {
                        title = Helpers.getString(R.string.whole_page_search_title1, AppContext.get())
                    } else {
                        title = Helpers.getString(R.string.whole_page_search_title2, AppContext.get())
                    }
                    // Put the question count into the title's placeholders
                    title = title.replace("6 ", "$bubbleNum ", false)
                        .replace(" x ", " $bubbleNum ", false)
                        .replace("{count}", bubbleNum.toString(), false)
                    binding.flResultArea.tvTotalAnswersTitle.text = title

                    for (i in 0 until bubbleNum) {
                        // The session id joins the region's session id with the page OCR id, so
                        // regions from different pages get different keys.
                        val chatSessionId =
                            "${getViewModel().showData.pageOcrInfo.question_region[i].sessionId}_${getViewModel().showData.pageOcrId}"
                        val wholePageNewChatFragment = WholePageNewChatFragment.newInstance(
                            i,
                            chatSessionId,
                            getViewModel().showData.singlePageImgPath[i],
                            getViewModel().args.wholePageCard.localId
                        )
                        // Every id is appended to cropPaths. The id that equals the first entry of
                        // cropPaths is marked true in both maps, and every other id starts as
                        // false.
                        getViewModel().cropPaths.add(chatSessionId)
                        if (chatSessionId == getViewModel().cropPaths[0]) {
                            getViewModel().loadedMap[chatSessionId] = true
                            getViewModel().failedMap[chatSessionId] = true
                        } else {
                            getViewModel().loadedMap[chatSessionId] = false
                            getViewModel().failedMap[chatSessionId] = false
                        }
                        // Scroll, slide, state and dismiss callbacks route each chat page's events
                        // back into this search fragment.
                        wholePageNewChatFragment.onViewCreatedCallback = BottomPaddingReset.INSTANCE
                        wholePageNewChatFragment.onScrollCallback = SearchStatusLambda(this, 0)
                        wholePageNewChatFragment.onScrollX = SearchStatusLambda(this, 1)
                        wholePageNewChatFragment.onSlideCallback = SearchStatusLambda(this, 2)
                        wholePageNewChatFragment.onStateCallback = SearchStateListener(this, 2)
                        wholePageNewChatFragment.onDismissCallback = SearchActionRunnable(this, 2)
                        fragmentList.add(wholePageNewChatFragment)
                    }
                    // kIds gets one slot per question region, matching the number of pages created
                    // above.
                    kIds = IntArray(getViewModel().showData.pageOcrInfo.question_region.size)
                    getViewModel().loadAll()
                    // With an offscreen limit of 1, only the pages next to the current one stay
                    // alive beside it.
                    binding.flResultArea.searchPager.offscreenPageLimit = 1
                    // The adapter is set after fragmentList is filled, so the pager sees every
                    // page when it is created.
                    binding.flResultArea.searchPager.adapter = SearchPagerAdapter(this, childFragmentManager)
                    binding.flResultArea.searchPager.addOnPageChangeListener(SearchPageChangeListener(this))

                    // The indicator follows the pager and must be bound after the adapter is set.
                    binding.flResultArea.indicator.setViewPager(binding.flResultArea.searchPager)
                    binding.flResultArea.indicator.setIndicatorClickListener(SearchResultCallback(this))
                    setPhotoCropView()
                    setStartAnim()
                    // The crop view is hidden when there are no bubbles. Otherwise its crop rect
                    // starts at the first bubble.
                    if (getViewModel().showData.bubbles.size == 0) {
                        binding.flPicSearchSuccess.searchManyPhotoCrop.visibility = View.GONE
                    } else {
                        binding.flPicSearchSuccess.searchManyPhotoCrop.visibility = View.VISIBLE
                    }
                    if (getViewModel().showData.bubbles.size > 0) {
                        val mBubbles = getViewModel().showData.bubbles
                        val item = mBubbles[0]
                        val rect = item.rect
                        binding.flPicSearchSuccess.searchManyPhotoCrop.setCropRect(rect)
                    }

                    // Logs the number of questions on the page as a string parameter.
                    AnalyticsTracker.logNlogParams(
                        "H8B_020",
                        "multiquestionNumber",
                        getViewModel().showData.pageOcrInfo.question_region.size.toString()
                    )
                    // The extra statistics event is sent only when entryType is 2.
                    if (entryType == 2) {
                        Statistics.onNlogStatEvent("GUC_061")
                    }
                }
            }
        }

    }
}
