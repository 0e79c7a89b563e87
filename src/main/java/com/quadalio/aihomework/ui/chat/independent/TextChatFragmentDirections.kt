/*
 * Gives the text chat screen a set of navigation actions, each of which forwards its arguments
 * unchanged to the MainDirections function of the same name and returns the NavDirections from
 * that call. Nothing is stored, and each function is a pure pass-through. Defaults are declared
 * again here and always passed explicitly to MainDirections. Changing a default only in
 * MainDirections therefore does not change what a caller of these functions sends.
 */
package com.quadalio.aihomework.ui.chat.independent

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
 * The private constructor prevents instances, so every action is reached through the companion.
 */
class TextChatFragmentDirections private constructor() {
  companion object {
    /**
     * When homeDirection is omitted, null is forwarded as is.
     */
    fun actionGlobalHomeFragment(
        homeDirection: HomeDirectionArgs? = null,
    ): NavDirections = MainDirections.actionGlobalHomeFragment(homeDirection)

    fun actionHomeFragmentToTutorVideoFragment(
        videoArgs: TutorArgs,
    ): NavDirections = MainDirections.actionHomeFragmentToTutorVideoFragment(videoArgs)

    fun actionGlobalWritingFragment(): NavDirections = MainDirections.actionGlobalWritingFragment()

    fun actionHomeFragmentToSecondaryCameraFragment(
        secondaryCameraArgs: SecondaryCameraDirectionArgs,
    ): NavDirections = MainDirections.actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs)

    /**
     * The same Bundle reference is passed on, with no copy made and no contents read at this
     * level.
     */
    fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections =
        MainDirections.actionHomeFragmentToPhotoCropFragment(bundle)

    /**
     * Takes the same three values as TextChatFragmentArgs, in the same order. None has a default
     * here, which matches the args class, where each one is required.
     */
    fun actionTextChatFragment(
        sessionId: String,
        sessionType: Int,
        fromHistory: Boolean,
    ): NavDirections = MainDirections.actionTextChatFragment(sessionId, sessionType, fromHistory)

    /**
     * The parameter list is identical to actionTextChatFragment, but the call goes to a different
     * MainDirections action.
     */
    fun actionWritingChatFragment(
        sessionId: String,
        sessionType: Int,
        fromHistory: Boolean,
    ): NavDirections = MainDirections.actionWritingChatFragment(sessionId, sessionType, fromHistory)

    fun actionGlobalSubscribeFragment(url: String): NavDirections =
        MainDirections.actionGlobalSubscribeFragment(url)

    /**
     * from must always be supplied. When triggerMet is left out, -1 is sent.
     */
    fun actionGlobalCaptureSettingFragment(
        from: Int,
        triggerMet: Int = -1,
    ): NavDirections = MainDirections.actionGlobalCaptureSettingFragment(from, triggerMet)

    fun actionGlobalCasualWritingChatFragment(): NavDirections =
        MainDirections.actionGlobalCasualWritingChatFragment()

    fun actionGlobalDebugFragment(): NavDirections = MainDirections.actionGlobalDebugFragment()

    fun actionHomeFragmentToAddInfoFragment(
        secondaryCameraArgs: SecondaryCameraDirectionArgs,
    ): NavDirections = MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)

    /**
     * When historyFrom is omitted, 0 is sent.
     */
    fun actionHomeFragmentToMarkFragment(
        type: String,
        historyFrom: Int = 0,
    ): NavDirections = MainDirections.actionHomeFragmentToMarkFragment(type, historyFrom)

    /**
     * All four parameters are optional, so a call with no arguments sends 0, 0, false, false.
     */
    fun actionGlobalAlbumFragment(
        searchType: Int = 0,
        whichCamera: Int = 0,
        isFullPageMode: Boolean = false,
        needResult: Boolean = false,
    ): NavDirections = MainDirections.actionGlobalAlbumFragment(searchType, whichCamera, isFullPageMode,
        needResult)

    /**
     * Has the same parameters and defaults as actionGlobalAlbumFragment but is routed to a
     * separate MainDirections action.
     */
    fun actionHomeFragmentToAlbumFragment(
        searchType: Int = 0,
        whichCamera: Int = 0,
        isFullPageMode: Boolean = false,
        needResult: Boolean = false,
    ): NavDirections = MainDirections.actionHomeFragmentToAlbumFragment(searchType, whichCamera, isFullPageMode, needResult)

    /**
     * When proSource is omitted, 64 is passed.
     */
    fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections =
        MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)

    /**
     * from defaults to an empty string rather than null. An explicit null is still accepted and
     * forwarded.
     */
    fun actionGlobalLoginFragment(
        needResult: Boolean = false,
        from: String? = "",
    ): NavDirections = MainDirections.actionGlobalLoginFragment(needResult, from)

    fun actionGlobalMineFragment(): NavDirections = MainDirections.actionGlobalMineFragment()

    /**
     * The Bundle is required, while url is nullable and defaults to an empty string.
     */
    fun actionWebFragmentWithAnim(
        bundle: Bundle,
        url: String? = "",
    ): NavDirections = MainDirections.actionWebFragmentWithAnim(bundle, url)

    fun actionCourseWebFragmentWithAnim(
        bundle: Bundle,
        url: String? = "",
    ): NavDirections = MainDirections.actionCourseWebFragmentWithAnim(bundle, url)

    /**
     * Has the same signature and defaults as actionGlobalLoginFragment but calls
     * MainDirections.actionLoginFragment instead.
     */
    fun actionLoginFragment(
        needResult: Boolean = false,
        from: String? = "",
    ): NavDirections = MainDirections.actionLoginFragment(needResult, from)

    fun actionGlobalMineFragment4Points(): NavDirections = MainDirections.actionGlobalMineFragment4Points()

    fun actionGlobalSubmitRequirementsFragment(): NavDirections =
        MainDirections.actionGlobalSubmitRequirementsFragment()

    fun actionGlobalSummaryChatFragment(
        summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs,
    ): NavDirections = MainDirections.actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs)

    /**
     * askArgs is the only optional value, and leaving it out forwards null.
     */
    fun actionSingleQuestionChatFragment(
        sessionId: String,
        sessionType: Int,
        fromHistory: Boolean,
        askArgs: PhotoChatAskArgs? = null,
    ): NavDirections = MainDirections.actionSingleQuestionChatFragment(sessionId, sessionType,
        fromHistory, askArgs)

    /**
     * Mirrors actionSingleQuestionChatFragment parameter for parameter, differing only in the
     * MainDirections action it calls.
     */
    fun actionTranslateChatFragment(
        sessionId: String,
        sessionType: Int,
        fromHistory: Boolean,
        askArgs: PhotoChatAskArgs? = null,
    ): NavDirections = MainDirections.actionTranslateChatFragment(sessionId, sessionType,
        fromHistory, askArgs)

    fun actionGlobalAdLoopLogFragment(): NavDirections = MainDirections.actionGlobalAdLoopLogFragment()

    fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs):
        NavDirections = MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)

    /**
     * This is the counterpart of actionWebFragmentWithAnim, with the same arguments and url
     * default.
     */
    fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections = MainDirections.actionWebFragment(bundle, url)

    fun actionCourseWebFragment(bundle: Bundle, url: String? = ""): NavDirections = MainDirections.actionCourseWebFragment(bundle, url)

    /**
     * Both the card arguments and the Bundle are required, and they are forwarded in this order.
     */
    fun actionGlobalIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle: Bundle):
        NavDirections = MainDirections.actionGlobalIxmeRioFragment(wholePageCard, bundle)


    fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections = MainDirections.actionGlobalPdfFragment(pdfPath, pdfName)

    /**
     * Takes the same two arguments as actionGlobalIxmeRioFragment but delegates to a different
     * MainDirections action.
     */
    fun actionHomeFragmentToIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle: Bundle):
        NavDirections = MainDirections.actionHomeFragmentToIxmeRioFragment(wholePageCard, bundle)

    fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs):
        NavDirections= MainDirections.actionGlobalWebSummaryFragment(webSummaryArgs)
    fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs):
            NavDirections = MainDirections.actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs)
    fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs):
            NavDirections = MainDirections.actionGlobalBookSummaryFragment(bookInfo)

    /**
     * Takes the same argument type as actionHomeFragmentToSecondaryCameraFragment and
     * actionHomeFragmentToAddInfoFragment. The function a caller picks decides which action is
     * built.
     */
    fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs)
            : NavDirections= MainDirections.actionGlobalSecondaryCameraFragment(secondaryCameraArgs)

    /**
     * This function and actionGlobalReadingTaskChatFragment both take a
     * MultipleImagesChatDirectionArgs. The destination is chosen by which function is called, not
     * by the argument.
     */
    fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs)
    : NavDirections = MainDirections.actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs)

    /**
     * The single argument is forwarded unchanged, as in the function above.
     */
    fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs)
            : NavDirections = MainDirections.actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs)

  }
}
