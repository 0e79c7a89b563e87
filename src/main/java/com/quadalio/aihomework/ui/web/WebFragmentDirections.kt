/*
 * Offers the navigation actions reachable from the web screen. Each is a function that forwards
 * its arguments unchanged to the matching function of MainDirections and returns the NavDirections
 * it builds. The class has a private constructor and only a companion object, so these functions
 * are called statically and the class is never instantiated. Default values are written again on
 * each wrapper. Kotlin evaluates them here, so a caller that omits an argument gets this file's
 * default even if MainDirections changes its own.
 */
package com.quadalio.aihomework.ui.web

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

class WebFragmentDirections private constructor() {
    companion object {
        /**
         * Takes the same bundle and url pair, with the same empty url default, as the
         * WebFragmentArgs constructor.
         */
        fun actionCourseWebFragment(bundle: Bundle, url: String? = ""): NavDirections = MainDirections.actionCourseWebFragment(bundle, url)

        /**
         * Differs from actionCourseWebFragment only in the MainDirections function it calls; its
         * arguments and defaults are identical.
         */
        fun actionCourseWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
            MainDirections.actionCourseWebFragmentWithAnim(bundle, url)

        fun actionGlobalAdLoopLogFragment(): NavDirections = MainDirections.actionGlobalAdLoopLogFragment()

        /**
         * All four album arguments default to 0 or false, so actionGlobalAlbumFragment() with no
         * arguments forwards (0, 0, false, false).
         */
        fun actionGlobalAlbumFragment(
            searchType: Int = 0,
            whichCamera: Int = 0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false
        ): NavDirections = MainDirections.actionGlobalAlbumFragment(searchType, whichCamera,
            isFullPageMode, needResult)

        fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections =
            MainDirections.actionGlobalBookSummaryFragment(bookInfo)

        /**
         * from has no default and must always be given. triggerMet falls back to -1 when omitted,
         * so actionGlobalCaptureSettingFragment(2) forwards (2, -1).
         */
        fun actionGlobalCaptureSettingFragment(from: Int, triggerMet: Int = -1): NavDirections =
            MainDirections.actionGlobalCaptureSettingFragment(from, triggerMet)

        fun actionGlobalCasualWritingChatFragment(): NavDirections = MainDirections.actionGlobalCasualWritingChatFragment()

        fun actionGlobalDebugFragment(): NavDirections = MainDirections.actionGlobalDebugFragment()

        /**
         * homeDirection is nullable and defaults to null, so the home action can be built with no
         * arguments at all.
         */
        fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null): NavDirections =
            MainDirections.actionGlobalHomeFragment(homeDirection)

        /**
         * needResult defaults to false and from defaults to an empty string. from may also be
         * passed as null, which is forwarded as null.
         */
        fun actionGlobalLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
            MainDirections.actionGlobalLoginFragment(needResult, from)

        fun actionGlobalMineFragment(): NavDirections = MainDirections.actionGlobalMineFragment()

        fun actionGlobalMineFragment4Points(): NavDirections = MainDirections.actionGlobalMineFragment4Points()

        /**
         * Takes the same MultipleImagesChatDirectionArgs type as
         * actionGlobalReadingTaskChatFragment below; the two differ only in the MainDirections
         * action they call.
         */
        fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs):
                NavDirections = MainDirections.actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs)

        /**
         * pdfPath and pdfName are both non-null Strings, so a Kotlin caller cannot pass null for
         * either one.
         */
        fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections =
            MainDirections.actionGlobalPdfFragment(pdfPath, pdfName)

        fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs):
                NavDirections = MainDirections.actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs)

        fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs):
                NavDirections =
            MainDirections.actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs)

        fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs):
                NavDirections =
            MainDirections.actionGlobalSecondaryCameraFragment(secondaryCameraArgs)

        fun actionGlobalSubmitRequirementsFragment(): NavDirections =
            MainDirections.actionGlobalSubmitRequirementsFragment()

        /**
         * url is a non-null String here, unlike the nullable url of the web actions.
         */
        fun actionGlobalSubscribeFragment(url: String): NavDirections =
            MainDirections.actionGlobalSubscribeFragment(url)

        fun actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs):
                NavDirections =
            MainDirections.actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs)

        fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs): NavDirections =
            MainDirections.actionGlobalWebSummaryFragment(webSummaryArgs)

        /**
         * The WholePageDirectionArgs and the Bundle are both required and non-null; neither has a
         * default.
         */
        fun actionGlobalIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle: Bundle):
                NavDirections = MainDirections.actionGlobalIxmeRioFragment(wholePageCard, bundle)

        fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs): NavDirections =
            MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)

        fun actionGlobalWritingFragment(): NavDirections = MainDirections.actionGlobalWritingFragment()

        fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs):
                NavDirections = MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)

        /**
         * Has the same four parameters and defaults as actionGlobalAlbumFragment, forwarded to a
         * different MainDirections action.
         */
        fun actionHomeFragmentToAlbumFragment(
            searchType: Int = 0,
            whichCamera: Int = 0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false
        ): NavDirections = MainDirections.actionHomeFragmentToAlbumFragment(searchType, whichCamera,
            isFullPageMode, needResult)

        /**
         * type is required and historyFrom defaults to 0, so actionHomeFragmentToMarkFragment("x")
         * forwards ("x", 0).
         */
        fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections =
            MainDirections.actionHomeFragmentToMarkFragment(type, historyFrom)

        /**
         * proSource defaults to 64 when omitted, and that value is fixed by this wrapper, not by
         * MainDirections.
         */
        fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections =
            MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)

        fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections =
            MainDirections.actionHomeFragmentToPhotoCropFragment(bundle)

        fun actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs):
                NavDirections =
            MainDirections.actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs)

        fun actionHomeFragmentToTutorVideoFragment(videoArgs: TutorArgs): NavDirections =
            MainDirections.actionHomeFragmentToTutorVideoFragment(videoArgs)

        fun actionHomeFragmentToIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle: Bundle):
                NavDirections =
            MainDirections.actionHomeFragmentToIxmeRioFragment(wholePageCard, bundle)

        /**
         * Has the same parameters and defaults as actionGlobalLoginFragment, but forwards to
         * actionLoginFragment of MainDirections instead.
         */
        fun actionLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
            MainDirections.actionLoginFragment(needResult, from)

        /**
         * sessionId, sessionType and fromHistory are required. Only askArgs may be left out, in
         * which case null is forwarded.
         */
        fun actionSingleQuestionChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null
        ): NavDirections = MainDirections.actionSingleQuestionChatFragment(sessionId, sessionType,
            fromHistory, askArgs)

        /**
         * Unlike the single-question and translate actions, this one has no askArgs parameter, so
         * only the three session values are forwarded.
         */
        fun actionTextChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean):
                NavDirections =
            MainDirections.actionTextChatFragment(sessionId, sessionType, fromHistory)

        /**
         * Has the same four parameters as actionSingleQuestionChatFragment, with askArgs again
         * defaulting to null.
         */
        fun actionTranslateChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null
        ): NavDirections = MainDirections.actionTranslateChatFragment(sessionId, sessionType,
            fromHistory, askArgs)

        /**
         * Follows the same bundle and url contract as actionCourseWebFragment: url may be null and
         * defaults to an empty string.
         */
        fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
            MainDirections.actionWebFragment(bundle, url)

        fun actionWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
            MainDirections.actionWebFragmentWithAnim(bundle, url)

        /**
         * Takes the same three required session values as actionTextChatFragment and forwards them
         * to the writing chat action.
         */
        fun actionWritingChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean):
                NavDirections = MainDirections.actionWritingChatFragment(sessionId, sessionType, fromHistory)
    }
}
