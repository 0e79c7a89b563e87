/*
 * Supplies the navigation actions reachable from the PDF summary chat screen, each as a
 * NavDirections value. Every function hands its arguments, unchanged and in the same order, to the
 * function of the same name on MainDirections and returns that result. Nothing is stored here, so
 * calls can come in any order and repeat freely. The only logic of its own is the default values,
 * which fill in arguments a caller leaves out before they are passed on.
 */
package com.quadalio.aihomework.ui.chat

import android.os.Bundle

import androidx.navigation.NavDirections

import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.BookSummaryDirectionArgs
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import com.quadalio.aihomework.data.common.PdfSummaryDirectionArgs
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.data.common.SummaryChatPageDirectionArgs
import com.quadalio.aihomework.data.common.TutorArgs
import com.quadalio.aihomework.data.common.WebSummaryDirectionArgs
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs

/**
 * The private constructor means no instance can be made, so callers reach every action through the
 * companion object.
 */
class PdfSummaryChatFragmentDirections private constructor() {
  /**
   * Each member is a pure pass-through, so any change to an action's arguments or behaviour must
   * be made in MainDirections, with the matching signature here kept in step.
   */
  public companion object {
    /**
     * The url parameter is nullable but defaults to an empty string, so leaving it out passes ""
     * while an explicit null still reaches MainDirections as null.
     */
    public fun actionCourseWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionCourseWebFragment(bundle, url)

    public fun actionCourseWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionCourseWebFragmentWithAnim(bundle, url)

    public fun actionGlobalAdLoopLogFragment(): NavDirections = MainDirections.actionGlobalAdLoopLogFragment()

    /**
     * All four parameters have defaults, so a bare call passes 0, 0, false, false; the same
     * defaults are repeated on actionHomeFragmentToAlbumFragment below.
     */
    public fun actionGlobalAlbumFragment(
      searchType: Int = 0,
      whichCamera: Int = 0,
      isFullPageMode: Boolean = false,
      needResult: Boolean = false
    ): NavDirections = MainDirections.actionGlobalAlbumFragment(searchType, whichCamera, isFullPageMode,
        needResult)

    public fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections =
        MainDirections.actionGlobalBookSummaryFragment(bookInfo)

    /**
     * The from argument is required, while triggerMet is passed as -1 whenever the caller omits
     * it.
     */
    public fun actionGlobalCaptureSettingFragment(from: Int, triggerMet: Int = -1): NavDirections =
        MainDirections.actionGlobalCaptureSettingFragment(from, triggerMet)

    public fun actionGlobalCasualWritingChatFragment(): NavDirections =
        MainDirections.actionGlobalCasualWritingChatFragment()

    public fun actionGlobalDebugFragment(): NavDirections = MainDirections.actionGlobalDebugFragment()

    /**
     * Omitting homeDirection passes null, so MainDirections receives no home arguments in that
     * case.
     */
    public fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null): NavDirections =
        MainDirections.actionGlobalHomeFragment(homeDirection)

    /**
     * The defaults false and "" match those of actionLoginFragment below, yet the two calls go to
     * different MainDirections functions.
     */
    public fun actionGlobalLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
        MainDirections.actionGlobalLoginFragment(needResult, from)

    public fun actionGlobalMineFragment(): NavDirections = MainDirections.actionGlobalMineFragment()

    public fun actionGlobalMineFragment4Points(): NavDirections =
        MainDirections.actionGlobalMineFragment4Points()

    /**
     * The parameter is named for reading tasks but has the multiple-images type, the same type
     * taken by actionGlobalReadingTaskChatFragment.
     */
    public fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs:
        MultipleImagesChatDirectionArgs): NavDirections =
        MainDirections.actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs)

    /**
     * Both the path and the name are required non-null strings with no defaults.
     */
    public fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections =
        MainDirections.actionGlobalPdfFragment(pdfPath, pdfName)

    public fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs):
        NavDirections = MainDirections.actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs)

    public fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs:
        MultipleImagesChatDirectionArgs): NavDirections =
        MainDirections.actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs)

    public fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs:
        SecondaryCameraDirectionArgs): NavDirections =
        MainDirections.actionGlobalSecondaryCameraFragment(secondaryCameraArgs)

    public fun actionGlobalSubmitRequirementsFragment(): NavDirections =
        MainDirections.actionGlobalSubmitRequirementsFragment()

    public fun actionGlobalSubscribeFragment(url: String): NavDirections =
        MainDirections.actionGlobalSubscribeFragment(url)

    public fun actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs:
        SummaryChatPageDirectionArgs): NavDirections =
        MainDirections.actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs)

    public fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs):
        NavDirections = MainDirections.actionGlobalWebSummaryFragment(webSummaryArgs)

    /**
     * This takes the same two arguments as actionHomeFragmentToIxmeRioFragment but forwards to the
     * global action instead.
     */
    public fun actionGlobalIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle:
        Bundle): NavDirections =
        MainDirections.actionGlobalIxmeRioFragment(wholePageCard, bundle)

    public fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs):
        NavDirections = MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)

    public fun actionGlobalWritingFragment(): NavDirections = MainDirections.actionGlobalWritingFragment()

    /**
     * The add-info action and the secondary camera actions all take a
     * SecondaryCameraDirectionArgs, so one args object can feed any of them.
     */
    public fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs:
        SecondaryCameraDirectionArgs): NavDirections =
        MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)

    public fun actionHomeFragmentToAlbumFragment(
      searchType: Int = 0,
      whichCamera: Int = 0,
      isFullPageMode: Boolean = false,
      needResult: Boolean = false
    ): NavDirections = MainDirections.actionHomeFragmentToAlbumFragment(searchType, whichCamera,
        isFullPageMode, needResult)

    /**
     * The type argument is required, while historyFrom falls back to 0.
     */
    public fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections =
        MainDirections.actionHomeFragmentToMarkFragment(type, historyFrom)

    /**
     * When the caller leaves out proSource, 64 is passed on as the value.
     */
    public fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections =
        MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)

    /**
     * Only a Bundle is taken here, so everything the crop screen needs must already be in that
     * bundle.
     */
    public fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections =
        MainDirections.actionHomeFragmentToPhotoCropFragment(bundle)

    public fun actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs:
        SecondaryCameraDirectionArgs): NavDirections =
        MainDirections.actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs)

    public fun actionHomeFragmentToTutorVideoFragment(videoArgs: TutorArgs): NavDirections =
        MainDirections.actionHomeFragmentToTutorVideoFragment(videoArgs)

    public fun actionHomeFragmentToIxmeRioFragment(wholePageCard: WholePageDirectionArgs,
        bundle: Bundle): NavDirections =
        MainDirections.actionHomeFragmentToIxmeRioFragment(wholePageCard, bundle)

    /**
     * The defaults match actionGlobalLoginFragment above, but this forwards to the non-global
     * login action.
     */
    public fun actionLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
        MainDirections.actionLoginFragment(needResult, from)

    /**
     * Only askArgs is optional and defaults to null, so a call with just the session fields passes
     * null for it.
     */
    public fun actionSingleQuestionChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
      askArgs: PhotoChatAskArgs? = null
    ): NavDirections = MainDirections.actionSingleQuestionChatFragment(sessionId, sessionType, fromHistory,
        askArgs)

    /**
     * Unlike the single-question and translate actions, the text chat action takes no askArgs, so
     * only the three session fields can be passed.
     */
    public fun actionTextChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean
    ): NavDirections = MainDirections.actionTextChatFragment(sessionId, sessionType, fromHistory)

    /**
     * The signature and defaults match actionSingleQuestionChatFragment; only the MainDirections
     * function called differs.
     */
    public fun actionTranslateChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
      askArgs: PhotoChatAskArgs? = null
    ): NavDirections = MainDirections.actionTranslateChatFragment(sessionId, sessionType, fromHistory,
        askArgs)

    /**
     * As with the course web actions, url defaults to "" and may be given as null.
     */
    public fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionWebFragment(bundle, url)

    /**
     * Takes the same arguments as actionWebFragment and differs only in calling the WithAnim
     * function on MainDirections.
     */
    public fun actionWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionWebFragmentWithAnim(bundle, url)

    /**
     * Takes the same three session fields as actionTextChatFragment, with no optional arguments.
     */
    public fun actionWritingChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean
    ): NavDirections = MainDirections.actionWritingChatFragment(sessionId, sessionType, fromHistory)
  }
}
