/*
 * Supplies the navigation actions that the casual writing chat screen can use to move to other
 * screens. Each function in the companion object forwards its arguments unchanged to the
 * MainDirections function of the same name and returns that function's NavDirections. A caller
 * then hands the result to a NavController to navigate. Nothing here holds state, so the functions
 * can be called in any order. Any defaults are declared here, so a caller who omits an argument
 * gets the value written in that function's parameter list.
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
 * The private constructor means the class is never instantiated, and every action is reached
 * through the companion, for example
 * CasualWritingChatFragmentDirections.actionGlobalMineFragment().
 */
class CasualWritingChatFragmentDirections private constructor() {
  /**
   * Companion functions keep no fields, so repeated calls with the same arguments each build their
   * result from MainDirections.
   */
  public companion object {
    public fun actionGlobalCasualWritingChatFragment(): NavDirections =
        MainDirections.actionGlobalCasualWritingChatFragment()

    public fun actionGlobalSubmitRequirementsFragment(): NavDirections =
        MainDirections.actionGlobalSubmitRequirementsFragment()

    public fun actionGlobalWritingFragment(): NavDirections =
        MainDirections.actionGlobalWritingFragment()

    /**
     * Leaving homeDirection out forwards null, and an explicit null is forwarded the same way.
     */
    public fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null): NavDirections =
        MainDirections.actionGlobalHomeFragment(homeDirection)

    /**
     * A call with no arguments forwards searchType 0, whichCamera 0, isFullPageMode false and
     * needResult false, in that order.
     */
    public fun actionGlobalAlbumFragment(
      searchType: Int = 0,
      whichCamera: Int = 0,
      isFullPageMode: Boolean = false,
      needResult: Boolean = false,
    ): NavDirections = MainDirections.actionGlobalAlbumFragment(searchType, whichCamera,
        isFullPageMode, needResult)

    public fun actionGlobalAdLoopLogFragment(): NavDirections =
        MainDirections.actionGlobalAdLoopLogFragment()

    public fun actionGlobalMineFragment4Points(): NavDirections =
        MainDirections.actionGlobalMineFragment4Points()

    public fun actionGlobalMineFragment(): NavDirections = MainDirections.actionGlobalMineFragment()

    public fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections =
        MainDirections.actionGlobalBookSummaryFragment(bookInfo)

    /**
     * from is nullable with an empty-string default, so an omitted value arrives as "" while an
     * explicit null arrives as null. MainDirections receives these two cases as different values.
     */
    public fun actionGlobalLoginFragment(needResult: Boolean = false,
        from: String? = ""): NavDirections = MainDirections.actionGlobalLoginFragment(needResult,
        from)

    public fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections =
        MainDirections.actionGlobalPdfFragment(pdfPath, pdfName)

    public fun actionGlobalDebugFragment(): NavDirections = MainDirections.actionGlobalDebugFragment()

    /**
     * from has no default and must always be given. Omitting triggerMet forwards -1 unchanged.
     */
    public fun actionGlobalCaptureSettingFragment(
      `from`: Int,
      triggerMet: Int = -1,
    ): NavDirections = MainDirections.actionGlobalCaptureSettingFragment(from, triggerMet)

    public fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs):
        NavDirections = MainDirections.actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs)

    /**
     * Both wholePageCard and bundle are required. They are passed on in the same order as a pair,
     * with nothing added or checked here.
     */
    public fun actionGlobalIxmeRioFragment(wholePageCard: WholePageDirectionArgs,
        bundle: Bundle): NavDirections =
        MainDirections.actionGlobalIxmeRioFragment(wholePageCard, bundle)

    public fun actionGlobalSubscribeFragment(url: String): NavDirections =
        MainDirections.actionGlobalSubscribeFragment(url)

    /**
     * The same SecondaryCameraDirectionArgs type is accepted by
     * actionHomeFragmentToAddInfoFragment and actionHomeFragmentToSecondaryCameraFragment below.
     * Each of the three still delegates to its own MainDirections function.
     */
    public fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs:
        SecondaryCameraDirectionArgs): NavDirections =
        MainDirections.actionGlobalSecondaryCameraFragment(secondaryCameraArgs)

    public fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs):
        NavDirections = MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)

    public fun actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs:
        SummaryChatPageDirectionArgs): NavDirections =
        MainDirections.actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs)

    /**
     * This function and actionGlobalReadingTaskChatFragment take the same
     * MultipleImagesChatDirectionArgs type. They differ only in which MainDirections function they
     * call.
     */
    public fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs:
        MultipleImagesChatDirectionArgs): NavDirections =
        MainDirections.actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs)

    public fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs:
        MultipleImagesChatDirectionArgs): NavDirections =
        MainDirections.actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs)

    public fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs):
        NavDirections = MainDirections.actionGlobalWebSummaryFragment(webSummaryArgs)

    public fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs:
        SecondaryCameraDirectionArgs): NavDirections =
        MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)

    public fun actionHomeFragmentToTutorVideoFragment(videoArgs: TutorArgs): NavDirections =
        MainDirections.actionHomeFragmentToTutorVideoFragment(videoArgs)

    /**
     * Omitting proSource forwards 64 as the value.
     */
    public fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections =
        MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)

    public fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections =
        MainDirections.actionHomeFragmentToPhotoCropFragment(bundle)

    public fun actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs:
        SecondaryCameraDirectionArgs): NavDirections =
        MainDirections.actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs)

    public fun actionHomeFragmentToIxmeRioFragment(wholePageCard: WholePageDirectionArgs,
        bundle: Bundle): NavDirections =
        MainDirections.actionHomeFragmentToIxmeRioFragment(wholePageCard, bundle)

    /**
     * The parameters and defaults match actionGlobalAlbumFragment, but this function delegates to
     * actionHomeFragmentToAlbumFragment. Swapping one call for the other changes which
     * MainDirections action is produced.
     */
    public fun actionHomeFragmentToAlbumFragment(
      searchType: Int = 0,
      whichCamera: Int = 0,
      isFullPageMode: Boolean = false,
      needResult: Boolean = false,
    ): NavDirections = MainDirections.actionHomeFragmentToAlbumFragment(searchType, whichCamera,
        isFullPageMode, needResult)

    /**
     * type is required, and historyFrom falls back to 0.
     */
    public fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections =
        MainDirections.actionHomeFragmentToMarkFragment(type, historyFrom)

    /**
     * The bundle is required. url defaults to "" and also accepts null, following the same pattern
     * as actionWebFragment, actionWebFragmentWithAnim and actionCourseWebFragmentWithAnim.
     */
    public fun actionCourseWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionCourseWebFragment(bundle, url)

    public fun actionWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionWebFragmentWithAnim(bundle, url)

    /**
     * sessionId, sessionType and fromHistory have no defaults, so every caller must supply all
     * three.
     */
    public fun actionWritingChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean):
        NavDirections = MainDirections.actionWritingChatFragment(sessionId, sessionType,
        fromHistory)

    public fun actionCourseWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionCourseWebFragmentWithAnim(bundle, url)

    public fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
        MainDirections.actionWebFragment(bundle, url)

    /**
     * Leaving askArgs out forwards null. actionTranslateChatFragment has the identical parameter
     * list and differs only in its delegate.
     */
    public fun actionSingleQuestionChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
      askArgs: PhotoChatAskArgs? = null,
    ): NavDirections = MainDirections.actionSingleQuestionChatFragment(sessionId, sessionType,
        fromHistory, askArgs)

    public fun actionTranslateChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
      askArgs: PhotoChatAskArgs? = null,
    ): NavDirections = MainDirections.actionTranslateChatFragment(sessionId, sessionType,
        fromHistory, askArgs)

    /**
     * Unlike the single-question and translate actions, this function has no askArgs parameter, so
     * nothing beyond the three session values reaches MainDirections.
     */
    public fun actionTextChatFragment(
      sessionId: String,
      sessionType: Int,
      fromHistory: Boolean,
    ): NavDirections = MainDirections.actionTextChatFragment(sessionId, sessionType, fromHistory)

    /**
     * The signature and defaults match actionGlobalLoginFragment, but this function forwards to
     * MainDirections.actionLoginFragment instead.
     */
    public fun actionLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
        MainDirections.actionLoginFragment(needResult, from)
  }
}
