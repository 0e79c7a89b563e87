/*
 * Supplies navigation actions for the mine screen by forwarding each call to the function of the
 * same name on MainDirections and returning its NavDirections unchanged. The class cannot be
 * instantiated, so callers reach every action through the companion object. No state is kept
 * between calls, so the functions can be called in any order. The only logic here is the default
 * arguments, which are filled in before forwarding.
 */
package com.quadalio.aihomework.ui.mine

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
 * The private constructor means no instances exist, so the companion functions are the only way to
 * use this class.
 */
public class MineFragmentDirections private constructor() {
  /**
   * Each function always passes every argument to MainDirections explicitly. A caller who omits an
   * argument gets the default declared here, not any default MainDirections may declare.
   */
  public companion object {
    /**
     * If url is left out, MainDirections receives the empty string. An explicit null is also
     * passed through as null, because the parameter type allows it.
     */
    public fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections = MainDirections.actionWebFragment(bundle, url)

    /**
     * Takes the same arguments as actionWebFragment. How the animated variant differs is decided
     * by MainDirections, not here.
     */
    public fun actionWebFragmentWithAnim(
      bundle: Bundle,
      url: String? = "",
    ): NavDirections = MainDirections.actionWebFragmentWithAnim(bundle, url)

    /**
     * Has the same signature and defaults as the web pair above, but forwards to the course-web
     * action instead.
     */
    public fun actionCourseWebFragment(bundle: Bundle, url: String? = ""):
        NavDirections = MainDirections.actionCourseWebFragment(bundle, url)

    public fun actionCourseWebFragmentWithAnim(bundle: Bundle, url: String? = ""):
        NavDirections = MainDirections.actionCourseWebFragmentWithAnim(bundle, url)

    public
        /**
         * If triggerMet is left out, MainDirections is called with -1. For example,
         * actionGlobalCaptureSettingFragment(3) becomes
         * MainDirections.actionGlobalCaptureSettingFragment(3, -1).
         */
        fun actionGlobalCaptureSettingFragment(from: Int, triggerMet: Int =
        -1): NavDirections = MainDirections.actionGlobalCaptureSettingFragment(from,
            triggerMet)

    public
        /**
         * sessionId, sessionType and fromHistory are required. askArgs can be left out, and
         * MainDirections then receives null.
         */
        fun actionSingleQuestionChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean, askArgs: PhotoChatAskArgs? = null):
        NavDirections = MainDirections.actionSingleQuestionChatFragment(sessionId, sessionType,
            fromHistory, askArgs)

    public
        /**
         * Has the same parameter list and defaults as actionSingleQuestionChatFragment. Only the
         * MainDirections function it forwards to differs.
         */
        fun actionTranslateChatFragment(sessionId: String,
        sessionType: Int, fromHistory: Boolean, askArgs: PhotoChatAskArgs? = null): NavDirections =
        MainDirections.actionTranslateChatFragment(sessionId, sessionType, fromHistory, askArgs)

    public
        /**
         * This action and actionGlobalReadingTaskChatFragment take the same
         * MultipleImagesChatDirectionArgs type. Choosing which one to call decides the
         * destination, not the contents of the argument.
         */
        fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs):
        NavDirections = MainDirections.actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs)

    public
        fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections =
        MainDirections.actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs)

    /**
     * Unlike the web actions, url here is non-null and has no default, so every caller must supply
     * a string.
     */
    public fun actionGlobalSubscribeFragment(url: String): NavDirections =
        MainDirections.actionGlobalSubscribeFragment(url)

    /**
     * Has the same signature and defaults as actionGlobalLoginFragment below, but forwards to a
     * different MainDirections function. With no arguments it sends (false, "").
     */
    public fun actionLoginFragment(needResult: Boolean = false, from: String? =
        ""): NavDirections = MainDirections.actionLoginFragment(needResult, from)

    /**
     * wholePageCard and bundle are both required. The bundle is passed on without being read here.
     */
    public fun actionGlobalIxmeRioFragment(wholePageCard: WholePageDirectionArgs,
        bundle: Bundle): NavDirections = MainDirections.actionGlobalIxmeRioFragment(wholePageCard,
        bundle)

    public fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs:
        SecondaryCameraDirectionArgs): NavDirections =
        MainDirections.actionGlobalSecondaryCameraFragment(secondaryCameraArgs)

    public
        /**
         * Actions with no parameters, like this one, simply return whatever MainDirections builds.
         */
        fun actionGlobalSubmitRequirementsFragment(): NavDirections = MainDirections.actionGlobalSubmitRequirementsFragment()

    public fun actionGlobalCasualWritingChatFragment(): NavDirections =
        MainDirections.actionGlobalCasualWritingChatFragment()

    public
        fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs): NavDirections =
        MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)

    public fun actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs):
        NavDirections = MainDirections.actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs)

    public fun actionGlobalDebugFragment(): NavDirections =
        MainDirections.actionGlobalDebugFragment()

    public
        fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections =
        MainDirections.actionGlobalBookSummaryFragment(bookInfo)

    public fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null):
        NavDirections = MainDirections.actionGlobalHomeFragment(homeDirection)

    public
        /**
         * Every parameter has a default, so calling actionGlobalAlbumFragment() forwards (0, 0,
         * false, false).
         */
        fun actionGlobalAlbumFragment(searchType: Int = 0, whichCamera: Int = 0, isFullPageMode: Boolean = false, needResult: Boolean = false): NavDirections
        = MainDirections.actionGlobalAlbumFragment(searchType, whichCamera, isFullPageMode,
        needResult)

    /**
     * type is required. If historyFrom is left out, 0 is forwarded.
     */
    public fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections =
        MainDirections.actionHomeFragmentToMarkFragment(type, historyFrom)

    /**
     * If proSource is left out, 64 is forwarded as is.
     */
    public fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections =
        MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)

    public fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs):
        NavDirections = MainDirections.actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs)

    public fun actionGlobalWritingFragment(): NavDirections = MainDirections.actionGlobalWritingFragment()

    public fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs):
        NavDirections = MainDirections.actionGlobalWebSummaryFragment(webSummaryArgs)

    /**
     * Both pdfPath and pdfName must be non-null. Neither is checked here before forwarding.
     */
    public fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections =
        MainDirections.actionGlobalPdfFragment(pdfPath, pdfName)

    public fun actionGlobalAdLoopLogFragment(): NavDirections =
        MainDirections.actionGlobalAdLoopLogFragment()

    /**
     * With no arguments it forwards (false, ""), the same values as actionLoginFragment.
     */
    public fun actionGlobalLoginFragment(needResult: Boolean = false, from: String? =
        ""): NavDirections = MainDirections.actionGlobalLoginFragment(needResult, from)

    public fun actionGlobalMineFragment(): NavDirections = MainDirections.actionGlobalMineFragment()

    /**
     * Takes no arguments, like actionGlobalMineFragment, but forwards to a separate MainDirections
     * function.
     */
    public fun actionGlobalMineFragment4Points(): NavDirections =
        MainDirections.actionGlobalMineFragment4Points()

    /**
     * Takes the same SecondaryCameraDirectionArgs type as
     * actionHomeFragmentToSecondaryCameraFragment, yet leads to a different action.
     */
    public fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs:
        SecondaryCameraDirectionArgs): NavDirections =
        MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)

    public
        /**
         * Has the same defaults as actionGlobalAlbumFragment, so a call with no arguments also
         * forwards (0, 0, false, false).
         */
        fun actionHomeFragmentToAlbumFragment(searchType: Int = 0, whichCamera: Int = 0, isFullPageMode: Boolean = false, needResult: Boolean = false): NavDirections
        = MainDirections.actionHomeFragmentToAlbumFragment(searchType, whichCamera, isFullPageMode,
        needResult)

    /**
     * The bundle is passed through untouched, and nothing here checks its contents.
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
     * Unlike the single-question and translate actions, this one takes no askArgs. All three
     * parameters are required.
     */
    public fun actionTextChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean):
        NavDirections = MainDirections.actionTextChatFragment(sessionId, sessionType, fromHistory)

    /**
     * Has the same parameters as actionTextChatFragment. Only the target MainDirections function
     * differs.
     */
    public fun actionWritingChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean):
        NavDirections = MainDirections.actionWritingChatFragment(sessionId, sessionType, fromHistory)
  }
}
