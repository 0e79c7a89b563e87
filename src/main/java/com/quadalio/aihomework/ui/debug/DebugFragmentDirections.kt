/*
 * Builds the navigation actions that can be started from the debug screen, and every function
 * forwards its arguments unchanged to the function of the same name on MainDirections, returning
 * the NavDirections that call builds. No state is kept and call order does not matter, so each
 * function is a pure pass-through. Because every argument, including each default, is passed on
 * explicitly, the default values declared here are the ones that take effect. A change to a
 * default in MainDirections therefore does not reach callers of this class until the matching
 * default here is changed too.
 */
package com.quadalio.aihomework.ui.debug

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
 * The private constructor means the class cannot be instantiated, so callers reach the actions
 * only through the companion object, as in DebugFragmentDirections.actionGlobalDebugFragment().
 */
public class DebugFragmentDirections private constructor() {
  public companion object {
    /**
     * The url parameter is nullable with a non-null default. Omitting it forwards the default,
     * while an explicit null is passed on to MainDirections as null.
     */
    public fun actionCourseWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionCourseWebFragment(bundle = bundle, url = url)

    /**
     * This takes the same arguments as actionCourseWebFragment and differs only in which
     * MainDirections function it calls.
     */
    public fun actionCourseWebFragmentWithAnim(bundle: Bundle, url: String? = ""):
        NavDirections =
        MainDirections.actionCourseWebFragmentWithAnim(bundle = bundle, url = url)

    public fun actionGlobalAdLoopLogFragment(): NavDirections =
        MainDirections.actionGlobalAdLoopLogFragment()

    /**
     * Omitted arguments are still forwarded by name. For example,
     * actionGlobalAlbumFragment(needResult = true) calls MainDirections with searchType 0,
     * whichCamera 0, isFullPageMode false and needResult true.
     */
    public fun actionGlobalAlbumFragment(
      searchType: Int = 0,
      whichCamera: Int = 0,
      isFullPageMode: Boolean = false,
      needResult: Boolean = false,
    ): NavDirections = MainDirections.actionGlobalAlbumFragment(
        searchType = searchType,
        whichCamera = whichCamera,
        isFullPageMode = isFullPageMode,
        needResult = needResult
    )

    public fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections =
        MainDirections.actionGlobalBookSummaryFragment(bookInfo)

    /**
     * The from argument is required, and triggerMet falls back to -1 when it is not given.
     */
    public fun actionGlobalCaptureSettingFragment(from: Int, triggerMet: Int = -1): NavDirections =
        MainDirections.actionGlobalCaptureSettingFragment(from = from, triggerMet = triggerMet)

    public fun actionGlobalCasualWritingChatFragment(): NavDirections =
        MainDirections.actionGlobalCasualWritingChatFragment()

    public fun actionGlobalDebugFragment(): NavDirections =
        MainDirections.actionGlobalDebugFragment()

    /**
     * With no argument, a null homeDirection is forwarded, so MainDirections receives null rather
     * than a default HomeDirectionArgs.
     */
    public fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null): NavDirections =
        MainDirections.actionGlobalHomeFragment(homeDirection)

    public
        /**
         * This has the same parameters and defaults as actionLoginFragment further down but calls
         * a different MainDirections function, so callers must pick the matching one.
         */
        fun actionGlobalLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections
        = MainDirections.actionGlobalLoginFragment(needResult = needResult, from = from)

    public fun actionGlobalMineFragment(): NavDirections = MainDirections.actionGlobalMineFragment()

    public fun actionGlobalMineFragment4Points(): NavDirections =
        MainDirections.actionGlobalMineFragment4Points()

    /**
     * The parameter has type MultipleImagesChatDirectionArgs even though it is named
     * readingTaskChatDirectionArgs. The same type and name appear in
     * actionGlobalReadingTaskChatFragment, which calls a different MainDirections function.
     */
    public fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs:
        MultipleImagesChatDirectionArgs): NavDirections =
        MainDirections.actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs)

    /**
     * Both arguments are Strings forwarded by position, so swapping pdfPath and pdfName still
     * compiles but sends the wrong values.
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
     * Both arguments are required and are forwarded by name.
     */
    public fun actionGlobalIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle: Bundle): NavDirections = MainDirections.actionGlobalIxmeRioFragment(wholePageCard = wholePageCard, bundle = bundle)

    public fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs):
        NavDirections = MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)

    public fun actionGlobalWritingFragment(): NavDirections =
        MainDirections.actionGlobalWritingFragment()

    /**
     * This takes the same SecondaryCameraDirectionArgs as
     * actionHomeFragmentToSecondaryCameraFragment, and only the MainDirections function called
     * differs.
     */
    public fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections = MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)

    /**
     * This has the same parameters and defaults as actionGlobalAlbumFragment but forwards to the
     * home-to-album action instead of the global one.
     */
    public fun actionHomeFragmentToAlbumFragment(
      searchType: Int = 0,
      whichCamera: Int = 0,
      isFullPageMode: Boolean = false,
      needResult: Boolean = false,
    ): NavDirections = MainDirections.actionHomeFragmentToAlbumFragment(
        searchType = searchType,
        whichCamera = whichCamera,
        isFullPageMode = isFullPageMode,
        needResult = needResult
    )

    /**
     * The type argument has no default, while historyFrom is 0 unless given.
     */
    public fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections =
        MainDirections.actionHomeFragmentToMarkFragment(type = type, historyFrom = historyFrom)

    /**
     * proSource is forwarded by position, and calling with no argument sends 64.
     */
    public fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections =
        MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)

    public fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections =
        MainDirections.actionHomeFragmentToPhotoCropFragment(bundle)

    public fun actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs:
        SecondaryCameraDirectionArgs): NavDirections =
        MainDirections.actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs)

    public fun actionHomeFragmentToTutorVideoFragment(videoArgs: TutorArgs): NavDirections =
        MainDirections.actionHomeFragmentToTutorVideoFragment(videoArgs)

    public fun actionHomeFragmentToIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle: Bundle): NavDirections = MainDirections.actionHomeFragmentToIxmeRioFragment(wholePageCard = wholePageCard, bundle = bundle)

    public fun actionLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections
        = MainDirections.actionLoginFragment(needResult = needResult, from = from)

    /**
     * The chat actions below share the sessionId, sessionType and fromHistory trio, and this one
     * adds an optional askArgs that is forwarded as null when omitted.
     */
    public fun actionSingleQuestionChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
      askArgs: PhotoChatAskArgs? = null,
    ): NavDirections = MainDirections.actionSingleQuestionChatFragment(
        sessionId = sessionId,
        sessionType = sessionType,
        fromHistory = fromHistory,
        askArgs = askArgs
    )

    /**
     * Unlike the single-question and translate actions, the text chat action has no askArgs
     * parameter.
     */
    public fun actionTextChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
    ): NavDirections = MainDirections.actionTextChatFragment(
        sessionId = sessionId,
        sessionType = sessionType,
        fromHistory = fromHistory
    )

    /**
     * This has the same signature as actionSingleQuestionChatFragment, and only the MainDirections
     * target differs.
     */
    public fun actionTranslateChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
      askArgs: PhotoChatAskArgs? = null,
    ): NavDirections = MainDirections.actionTranslateChatFragment(
        sessionId = sessionId,
        sessionType = sessionType,
        fromHistory = fromHistory,
        askArgs = askArgs
    )

    /**
     * The url default and null handling here match actionCourseWebFragment.
     */
    public fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionWebFragment(bundle = bundle, url = url)

    public fun actionWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionWebFragmentWithAnim(bundle = bundle, url = url)

    public
        /**
         * All three arguments are required here, with no askArgs, matching actionTextChatFragment
         * in shape.
         */
        fun actionWritingChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean):
        NavDirections = MainDirections.actionWritingChatFragment(sessionId = sessionId,
        sessionType = sessionType, fromHistory = fromHistory)
  }
}
