/*
 * Gives the book summary chat screen a set of navigation actions, each returning a NavDirections
 * object that a caller can hand to a NavController. Every function forwards its arguments
 * unchanged to the function of the same name on MainDirections, so the action IDs and argument
 * bundles are built there and not in this class. Default parameter values are declared here as
 * well, so a caller that omits an argument gets the default written in this file, whatever
 * defaults MainDirections may have. No state is kept between calls.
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
 * The private constructor prevents instances, so every action is reached through the companion
 * object, for example BookSummaryChatFragmentDirections.actionGlobalHomeFragment().
 */
class BookSummaryChatFragmentDirections private constructor() {
    companion object {

        fun actionGlobalAdLoopLogFragment(): NavDirections =
            MainDirections.actionGlobalAdLoopLogFragment()

        /**
         * With every argument omitted, the call forwards 0, 0, false and false to MainDirections;
         * setting only needResult to true sends 0, 0, false and true.
         */
        fun actionGlobalAlbumFragment(
            searchType: Int = 0,
            whichCamera: Int = 0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false
        ): NavDirections = MainDirections.actionGlobalAlbumFragment(
            searchType, whichCamera, isFullPageMode, needResult
        )

        fun actionGlobalDebugFragment(): NavDirections = MainDirections.actionGlobalDebugFragment()

        /**
         * homeDirection defaults to null and is passed through as null, so in that case no
         * HomeDirectionArgs value is supplied.
         */
        fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null): NavDirections =
            MainDirections.actionGlobalHomeFragment(homeDirection)

        /**
         * from defaults to an empty string but also accepts null; each is forwarded exactly as
         * given, so this function does not turn null into an empty string.
         */
        fun actionGlobalLoginFragment(
            needResult: Boolean = false,
            from: String? = ""
        ): NavDirections = MainDirections.actionGlobalLoginFragment(
            needResult,
            from
        )

        fun actionGlobalMineFragment(): NavDirections = MainDirections.actionGlobalMineFragment()

        fun actionGlobalMineFragment4Points(): NavDirections =
            MainDirections.actionGlobalMineFragment4Points()

        /**
         * Takes the same MultipleImagesChatDirectionArgs type as
         * actionGlobalMultiplePageChatFragment below, so one args object can be sent to either
         * action; the two differ only in the MainDirections function they call.
         */
        fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections =
            MainDirections.actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs)

        fun actionGlobalCasualWritingChatFragment(): NavDirections =
            MainDirections.actionGlobalCasualWritingChatFragment()

        fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs): NavDirections =
            MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)

        fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections =
            MainDirections.actionGlobalSecondaryCameraFragment(secondaryCameraArgs)

        fun actionGlobalSubmitRequirementsFragment(): NavDirections =
            MainDirections.actionGlobalSubmitRequirementsFragment()

        fun actionGlobalSubscribeFragment(url: String): NavDirections =
            MainDirections.actionGlobalSubscribeFragment(url)

        fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs): NavDirections =
            MainDirections.actionGlobalWebSummaryFragment(webSummaryArgs)

        fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections =
            MainDirections.actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs)

        fun actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs): NavDirections =
            MainDirections.actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs)

        fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs): NavDirections =
            MainDirections.actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs)

        fun actionGlobalWritingFragment(): NavDirections = MainDirections.actionGlobalWritingFragment()

        /**
         * Takes a WholePageDirectionArgs and a separate Bundle and forwards both in that order;
         * the Bundle is not merged with the args here.
         */
        fun actionGlobalIxmeRioFragment(
            wholePageCard: WholePageDirectionArgs,
            bundle: Bundle
        ): NavDirections = MainDirections.actionGlobalIxmeRioFragment(wholePageCard, bundle)

        fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections =
            MainDirections.actionGlobalBookSummaryFragment(bookInfo)

        /**
         * from has no default and must always be supplied, while triggerMet falls back to -1 when
         * left out.
         */
        fun actionGlobalCaptureSettingFragment(
            from: Int,
            triggerMet: Int = -1
        ): NavDirections =
            MainDirections.actionGlobalCaptureSettingFragment(from, triggerMet)

        fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections =
            MainDirections.actionGlobalPdfFragment(pdfPath, pdfName)

        /**
         * The actionHomeFragmentTo... functions from here down also go through MainDirections, so
         * this screen can call them even though their names point at the home screen.
         */
        fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections =
            MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)

        fun actionHomeFragmentToAlbumFragment(
            searchType: Int = 0,
            whichCamera: Int = 0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false
        ): NavDirections = MainDirections.actionHomeFragmentToAlbumFragment(
            searchType, whichCamera, isFullPageMode, needResult
        )

        fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections =
            MainDirections.actionHomeFragmentToMarkFragment(type, historyFrom)

        /**
         * proSource defaults to 64, which is forwarded unchanged when the caller gives no value.
         */
        fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections =
            MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)

        fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections =
            MainDirections.actionHomeFragmentToPhotoCropFragment(bundle)

        fun actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections =
            MainDirections.actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs)

        fun actionHomeFragmentToTutorVideoFragment(videoArgs: TutorArgs): NavDirections =
            MainDirections.actionHomeFragmentToTutorVideoFragment(videoArgs)

        fun actionHomeFragmentToIxmeRioFragment(
            wholePageCard: WholePageDirectionArgs,
            bundle: Bundle
        ): NavDirections = MainDirections.actionHomeFragmentToIxmeRioFragment(wholePageCard, bundle)

        /**
         * Has the same parameters and defaults as actionGlobalLoginFragment, but forwards to
         * MainDirections.actionLoginFragment instead of MainDirections.actionGlobalLoginFragment.
         */
        fun actionLoginFragment(
            needResult: Boolean = false,
            from: String? = ""
        ): NavDirections = MainDirections.actionLoginFragment(needResult, from)

        fun actionCourseWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
            MainDirections.actionCourseWebFragment(bundle, url)

        /**
         * Has the same parameters and defaults as actionCourseWebFragment; the only difference is
         * the MainDirections function it calls.
         */
        fun actionCourseWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
            MainDirections.actionCourseWebFragmentWithAnim(bundle, url)

        /**
         * sessionId, sessionType and fromHistory must be given on every call, while askArgs is
         * optional and defaults to null; actionTranslateChatFragment takes the same four
         * parameters.
         */
        fun actionSingleQuestionChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null
        ): NavDirections = MainDirections.actionSingleQuestionChatFragment(
            sessionId, sessionType, fromHistory, askArgs
        )

        /**
         * Unlike the single question and translate actions, this one has no askArgs parameter, so
         * only the three session values are forwarded.
         */
        fun actionTextChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean
        ): NavDirections = MainDirections.actionTextChatFragment(sessionId, sessionType, fromHistory)

        fun actionTranslateChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null
        ): NavDirections = MainDirections.actionTranslateChatFragment(
            sessionId, sessionType, fromHistory, askArgs
        )

        /**
         * url defaults to an empty string, and the bundle is required even when a url is supplied.
         */
        fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections = MainDirections.actionWebFragment(bundle, url)

        fun actionWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections = MainDirections.actionWebFragmentWithAnim(bundle, url)

        /**
         * Takes the same three session parameters as actionTextChatFragment and forwards them in
         * the same order.
         */
        fun actionWritingChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean
        ): NavDirections = MainDirections.actionWritingChatFragment(sessionId, sessionType, fromHistory)
    }
}
