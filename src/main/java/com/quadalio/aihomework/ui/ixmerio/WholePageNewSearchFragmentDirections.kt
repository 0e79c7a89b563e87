/*
 * Builds NavDirections for navigation started from the whole-page new-search screen by handing
 * each request to the matching MainDirections factory with unchanged arguments. Each companion
 * function is a one-line delegate, so the actual destination, action and argument packing are
 * decided by MainDirections. Callers get a NavDirections value and pass it to a NavController to
 * navigate. No state is kept between calls, and the functions can be called in any order.
 */
package com.quadalio.aihomework.ui.ixmerio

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
 * The private constructor stops instances from being made, so the companion object is the only way
 * in, matching the usual Safe Args directions shape.
 */
class WholePageNewSearchFragmentDirections private constructor() {
    /**
     * Every function forwards its parameters in the same order to the MainDirections function of
     * the same name. Adding or renaming an action there means changing the matching wrapper here
     * by hand.
     */
    companion object {
        /**
         * Kotlin fills in default values at this call, so MainDirections always receives an
         * explicit url. When the caller leaves it out, that value is the empty string, and any
         * default MainDirections declares is never used.
         */
        fun actionCourseWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
                MainDirections.actionCourseWebFragment(bundle, url)

        /**
         * Takes the same arguments as actionCourseWebFragment, so callers can switch between the
         * two by changing only the function name.
         */
        fun actionCourseWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
                MainDirections.actionCourseWebFragmentWithAnim(bundle, url)

        fun actionGlobalAdLoopLogFragment(): NavDirections = MainDirections.actionGlobalAdLoopLogFragment()

        /**
         * All four album parameters have defaults here. A bare actionGlobalAlbumFragment()
         * therefore forwards 0, 0, false, false to MainDirections rather than relying on its
         * defaults.
         */
        fun actionGlobalAlbumFragment(
            searchType: Int = 0x0,
            whichCamera: Int = 0x0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false,
        ): NavDirections = MainDirections.actionGlobalAlbumFragment(
            searchType,
            whichCamera,
            isFullPageMode,
            needResult
        )

        fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections =
                MainDirections.actionGlobalBookSummaryFragment(bookInfo)

        /**
         * from is required, but triggerMet falls back to -1 when the caller omits it, and that -1
         * is forwarded unchanged.
         */
        fun actionGlobalCaptureSettingFragment(from: Int, triggerMet: Int = -1): NavDirections =
                MainDirections.actionGlobalCaptureSettingFragment(from, triggerMet)

        fun actionGlobalCasualWritingChatFragment(): NavDirections =
                MainDirections.actionGlobalCasualWritingChatFragment()

        fun actionGlobalDebugFragment(): NavDirections = MainDirections.actionGlobalDebugFragment()

        /**
         * Leaving homeDirection out forwards null explicitly, so the home action must accept a
         * missing argument object.
         */
        fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null): NavDirections =
                MainDirections.actionGlobalHomeFragment(homeDirection)

        /**
         * needResult defaults to false and from defaults to the empty string. A caller that wants
         * a result back has to pass true.
         */
        fun actionGlobalLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
                MainDirections.actionGlobalLoginFragment(needResult, from)

        fun actionGlobalMineFragment(): NavDirections = MainDirections.actionGlobalMineFragment()

        fun actionGlobalMineFragment4Points(): NavDirections =
                MainDirections.actionGlobalMineFragment4Points()

        /**
         * Uses the same argument type as actionGlobalReadingTaskChatFragment, and the parameter
         * keeps the name readingTaskChatDirectionArgs. The two are told apart only by which
         * MainDirections action is called.
         */
        fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections =
                MainDirections.actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs)

        fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections =
                MainDirections.actionGlobalPdfFragment(pdfPath, pdfName)

        fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs): NavDirections =
                MainDirections.actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs)

        fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections =
                MainDirections.actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs)

        fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections =
                MainDirections.actionGlobalSecondaryCameraFragment(secondaryCameraArgs)

        fun actionGlobalSubmitRequirementsFragment(): NavDirections =
                MainDirections.actionGlobalSubmitRequirementsFragment()

        fun actionGlobalSubscribeFragment(url: String): NavDirections =
                MainDirections.actionGlobalSubscribeFragment(url)

        fun actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs): NavDirections =
                MainDirections.actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs)

        fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs): NavDirections =
                MainDirections.actionGlobalWebSummaryFragment(webSummaryArgs)

        /**
         * Both the card arguments and the extra Bundle are required, and no defaults are supplied
         * for either.
         */
        fun actionGlobalIxmeRioFragment(
            wholePageCard: WholePageDirectionArgs,
            bundle: Bundle,
        ): NavDirections = MainDirections.actionGlobalIxmeRioFragment(wholePageCard, bundle)

        fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs): NavDirections =
                MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)

        fun actionGlobalWritingFragment(): NavDirections =
                MainDirections.actionGlobalWritingFragment()

        fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections =
                MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)

        /**
         * Has the same parameters and defaults as actionGlobalAlbumFragment but forwards to the
         * home-scoped album action.
         */
        fun actionHomeFragmentToAlbumFragment(
            searchType: Int = 0x0,
            whichCamera: Int = 0x0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false,
        ): NavDirections = MainDirections.actionHomeFragmentToAlbumFragment(
            searchType,
            whichCamera,
            isFullPageMode,
            needResult
        )

        /**
         * type must be given, while historyFrom falls back to 0 when omitted.
         */
        fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections =
                MainDirections.actionHomeFragmentToMarkFragment(type, historyFrom)

        /**
         * When proSource is omitted, the default of 64 written here is what MainDirections
         * receives.
         */
        fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections =
                MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)

        fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections =
                MainDirections.actionHomeFragmentToPhotoCropFragment(bundle)

        fun actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections =
                MainDirections.actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs)

        fun actionHomeFragmentToTutorVideoFragment(videoArgs: TutorArgs): NavDirections =
                MainDirections.actionHomeFragmentToTutorVideoFragment(videoArgs)

        /**
         * This takes the same two arguments as actionGlobalIxmeRioFragment but forwards
         * them to the home-scoped action instead.
         */
        fun actionHomeFragmentToIxmeRioFragment(
            wholePageCard: WholePageDirectionArgs,
            bundle: Bundle,
        ): NavDirections = MainDirections.actionHomeFragmentToIxmeRioFragment(wholePageCard,
            bundle)

        /**
         * Has the same signature and defaults as actionGlobalLoginFragment, but delegates to a
         * different MainDirections function.
         */
        fun actionLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
                MainDirections.actionLoginFragment(needResult, from)

        /**
         * sessionId, sessionType and fromHistory are all required. askArgs is the only optional
         * value and goes through as null when left out.
         */
        fun actionSingleQuestionChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null,
        ): NavDirections = MainDirections.actionSingleQuestionChatFragment(
            sessionId,
            sessionType,
            fromHistory,
            askArgs
        )

        /**
         * Unlike the single-question and translate variants, this has no askArgs parameter, so
         * only the three session values are forwarded.
         */
        fun actionTextChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
        ): NavDirections = MainDirections.actionTextChatFragment(sessionId, sessionType, fromHistory)

        /**
         * Mirrors actionSingleQuestionChatFragment parameter for parameter, including the null
         * default for askArgs.
         */
        fun actionTranslateChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null,
        ): NavDirections = MainDirections.actionTranslateChatFragment(sessionId, sessionType,
            fromHistory, askArgs)

        /**
         * Has the same argument shape as the course-web pair above. url again defaults to the
         * empty string before forwarding.
         */
        fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
                MainDirections.actionWebFragment(bundle, url)

        fun actionWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
                MainDirections.actionWebFragmentWithAnim(bundle, url)

        /**
         * Takes the same three required session values as actionTextChatFragment, with no optional
         * ask arguments.
         */
        fun actionWritingChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
        ): NavDirections =
                MainDirections.actionWritingChatFragment(sessionId, sessionType, fromHistory)
    }
}
