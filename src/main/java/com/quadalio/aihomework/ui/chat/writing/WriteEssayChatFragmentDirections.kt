/*
 * Builds navigation actions for the essay-writing chat screen. Each function returns a
 * NavDirections object by passing its arguments, unchanged and in the same order, to the function
 * of the same name on MainDirections. Nothing here navigates: a caller hands the returned object
 * to a NavController, which reads the action and its arguments from it. The class keeps no state,
 * so the functions can be called in any order. The default values declared here are what
 * MainDirections receives when a caller leaves an argument out, so changing a default here affects
 * every caller that goes through this class.
 */
package com.quadalio.aihomework.ui.chat.writing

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
 * The private constructor means the class is never created; callers use the companion functions
 * directly, as in WriteEssayChatFragmentDirections.actionGlobalWritingFragment().
 */
class WriteEssayChatFragmentDirections private constructor() {
  companion object {
    /**
     * url is nullable but defaults to an empty string, so leaving it out forwards "", while a
     * caller can still pass null on purpose; both reach MainDirections as given.
     */
    fun actionCourseWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionCourseWebFragment(bundle, url)

    /**
     * Takes the same arguments and defaults as actionCourseWebFragment; only the MainDirections
     * function it calls is different.
     */
    fun actionCourseWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionCourseWebFragmentWithAnim(bundle, url)

    fun actionGlobalAdLoopLogFragment(): NavDirections = MainDirections.actionGlobalAdLoopLogFragment()

    /**
     * All four parameters have defaults, so a call with no arguments forwards 0, 0, false, false.
     * The values are passed by position, so their order must match the MainDirections signature.
     */
    fun actionGlobalAlbumFragment(
      searchType: Int = 0,
      whichCamera: Int = 0,
      isFullPageMode: Boolean = false,
      needResult: Boolean = false,
    ): NavDirections = MainDirections.actionGlobalAlbumFragment(
        searchType, whichCamera, isFullPageMode, needResult)

    fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections =
        MainDirections.actionGlobalBookSummaryFragment(bookInfo)

    /**
     * from has no default and must be supplied; triggerMet falls back to -1 when left out.
     */
    fun actionGlobalCaptureSettingFragment(from: Int, triggerMet: Int = -1): NavDirections =
        MainDirections.actionGlobalCaptureSettingFragment(from, triggerMet)

    fun actionGlobalCasualWritingChatFragment(): NavDirections =
        MainDirections.actionGlobalCasualWritingChatFragment()

    fun actionGlobalDebugFragment(): NavDirections = MainDirections.actionGlobalDebugFragment()

    /**
     * homeDirection defaults to null, so a call with no argument forwards null.
     */
    fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null): NavDirections =
        MainDirections.actionGlobalHomeFragment(homeDirection)

    /**
     * needResult defaults to false and from to an empty string. actionLoginFragment further down
     * has the same signature but calls a different MainDirections function.
     */
    fun actionGlobalLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
        MainDirections.actionGlobalLoginFragment(needResult, from)

    fun actionGlobalMineFragment(): NavDirections = MainDirections.actionGlobalMineFragment()

    fun actionGlobalMineFragment4Points(): NavDirections =
        MainDirections.actionGlobalMineFragment4Points()

    /**
     * Takes the same MultipleImagesChatDirectionArgs type as actionGlobalReadingTaskChatFragment;
     * the two differ only in which MainDirections function they call.
     */
    fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs:
        MultipleImagesChatDirectionArgs): NavDirections =
        MainDirections.actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs)

    /**
     * Both pdfPath and pdfName are required non-null strings with no defaults.
     */
    fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections =
        MainDirections.actionGlobalPdfFragment(pdfPath, pdfName)

    fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs):
        NavDirections = MainDirections.actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs)

    fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs:
        MultipleImagesChatDirectionArgs): NavDirections =
        MainDirections.actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs)

    fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs):
        NavDirections = MainDirections.actionGlobalSecondaryCameraFragment(secondaryCameraArgs)

    fun actionGlobalSubmitRequirementsFragment(): NavDirections =
        MainDirections.actionGlobalSubmitRequirementsFragment()

    fun actionGlobalSubscribeFragment(url: String): NavDirections =
        MainDirections.actionGlobalSubscribeFragment(url)

    fun actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs:
        SummaryChatPageDirectionArgs): NavDirections =
        MainDirections.actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs)

    fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs): NavDirections =
        MainDirections.actionGlobalWebSummaryFragment(webSummaryArgs)

    /**
     * Takes a WholePageDirectionArgs and a Bundle, neither with a default;
     * actionHomeFragmentToIxmeRioFragment has the same shape.
     */
    fun actionGlobalIxmeRioFragment(wholePageCard: WholePageDirectionArgs,
        bundle: Bundle): NavDirections =
        MainDirections.actionGlobalIxmeRioFragment(wholePageCard, bundle)

    fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs): NavDirections
        = MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)

    fun actionGlobalWritingFragment(): NavDirections = MainDirections.actionGlobalWritingFragment()

    fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs):
        NavDirections = MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)

    /**
     * Uses the same parameters and defaults as actionGlobalAlbumFragment. Changing one without the
     * other gives callers different results for the same bare call.
     */
    fun actionHomeFragmentToAlbumFragment(
      searchType: Int = 0,
      whichCamera: Int = 0,
      isFullPageMode: Boolean = false,
      needResult: Boolean = false,
    ): NavDirections = MainDirections.actionHomeFragmentToAlbumFragment(
        searchType, whichCamera, isFullPageMode, needResult)

    /**
     * type is required; historyFrom defaults to 0 when left out.
     */
    fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections =
        MainDirections.actionHomeFragmentToMarkFragment(type, historyFrom)

    /**
     * When proSource is left out, 64 is forwarded as given.
     */
    fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections =
        MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)

    fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections =
        MainDirections.actionHomeFragmentToPhotoCropFragment(bundle)

    fun actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs:
        SecondaryCameraDirectionArgs): NavDirections =
        MainDirections.actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs)

    fun actionHomeFragmentToTutorVideoFragment(videoArgs: TutorArgs): NavDirections =
        MainDirections.actionHomeFragmentToTutorVideoFragment(videoArgs)

    fun actionHomeFragmentToIxmeRioFragment(wholePageCard: WholePageDirectionArgs,
        bundle: Bundle): NavDirections =
        MainDirections.actionHomeFragmentToIxmeRioFragment(wholePageCard, bundle)

    fun actionLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
        MainDirections.actionLoginFragment(needResult, from)

    /**
     * sessionId, sessionType and fromHistory are required. Only askArgs can be left out, and then
     * null is forwarded.
     */
    fun actionSingleQuestionChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
      askArgs: PhotoChatAskArgs? = null,
    ): NavDirections = MainDirections.actionSingleQuestionChatFragment(sessionId, sessionType,
        fromHistory, askArgs)

    /**
     * Unlike actionSingleQuestionChatFragment and actionTranslateChatFragment, this takes no
     * PhotoChatAskArgs, so only the three session values are forwarded.
     */
    fun actionTextChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
    ): NavDirections = MainDirections.actionTextChatFragment(sessionId, sessionType, fromHistory)

    fun actionTranslateChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
      askArgs: PhotoChatAskArgs? = null,
    ): NavDirections = MainDirections.actionTranslateChatFragment(sessionId, sessionType,
        fromHistory, askArgs)

    /**
     * Handles url the same way as actionCourseWebFragment: if it is left out, "" is forwarded.
     */
    fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionWebFragment(bundle, url)

    fun actionWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionWebFragmentWithAnim(bundle, url)

    /**
     * Has the same three required session parameters as actionTextChatFragment, forwarded in the
     * same order: sessionId, sessionType, fromHistory.
     */
    fun actionWritingChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
    ): NavDirections = MainDirections.actionWritingChatFragment(sessionId, sessionType, fromHistory)
  }
}
