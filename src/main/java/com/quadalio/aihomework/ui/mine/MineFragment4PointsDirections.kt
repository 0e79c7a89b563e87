/*
 * Provides the navigation actions that can be taken from MineFragment4Points as functions on a
 * companion object. Each function builds a NavDirections by passing its arguments unchanged, and
 * in the same order, to the function of the same name on MainDirections. Nothing is stored and no
 * call order is required. A caller gets a NavDirections here and hands it to a NavController's
 * navigate method, which reads the action id and argument bundle from it. Default parameter values
 * are applied here, before the call reaches MainDirections.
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
 * The private constructor stops the type from being instantiated, so callers reach the actions
 * only through the companion object, for example
 * MineFragment4PointsDirections.actionGlobalDebugFragment().
 */
class MineFragment4PointsDirections private constructor() {
    companion object {
        /**
         * If the caller leaves url out, an empty string, not null, is forwarded. Because the type
         * is nullable, a caller can still pass null explicitly.
         */
        fun actionCourseWebFragment(
            bundle: Bundle,
            url: String? = "",
        ): NavDirections {
            return MainDirections.actionCourseWebFragment(bundle, url)
        }

        /**
         * Takes the same arguments as actionCourseWebFragment and differs only in the
         * MainDirections action it selects. A caller chooses the animated variant by calling this
         * function, not by passing a flag.
         */
        fun actionCourseWebFragmentWithAnim(
            bundle: Bundle,
            url: String? = "",
        ): NavDirections {
            return MainDirections.actionCourseWebFragmentWithAnim(bundle, url)
        }

        /**
         * Takes no arguments, so the returned NavDirections carries only the action from
         * MainDirections.
         */
        fun actionGlobalAdLoopLogFragment(): NavDirections {
            return MainDirections.actionGlobalAdLoopLogFragment()
        }

        /**
         * Every parameter has a default, so a bare call forwards (0, 0, false, false). A named
         * argument such as needResult = true changes only that position and leaves the others at
         * their defaults.
         */
        fun actionGlobalAlbumFragment(
            searchType: Int = 0,
            whichCamera: Int = 0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false,
        ): NavDirections {
            return MainDirections.actionGlobalAlbumFragment(
                searchType,
                whichCamera,
                isFullPageMode,
                needResult
            )
        }

        fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections {
            return MainDirections.actionGlobalBookSummaryFragment(bookInfo)
        }

        /**
         * from has no default and must be supplied, while triggerMet falls back to -1. A call with
         * from = 3 therefore forwards (3, -1).
         */
        fun actionGlobalCaptureSettingFragment(
            from: Int,
            triggerMet: Int = -1,
        ): NavDirections {
            return MainDirections.actionGlobalCaptureSettingFragment(from, triggerMet)
        }

        fun actionGlobalCasualWritingChatFragment(): NavDirections {
            return MainDirections.actionGlobalCasualWritingChatFragment()
        }

        fun actionGlobalDebugFragment(): NavDirections {
            return MainDirections.actionGlobalDebugFragment()
        }

        /**
         * If homeDirection is left out, null is forwarded.
         */
        fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null): NavDirections {
            return MainDirections.actionGlobalHomeFragment(homeDirection)
        }

        /**
         * Has the same parameters and defaults as actionLoginFragment further down, but forwards
         * to a different MainDirections function. A call with no arguments forwards (false, "").
         */
        fun actionGlobalLoginFragment(
            needResult: Boolean = false,
            from: String? = "",
        ): NavDirections {
            return MainDirections.actionGlobalLoginFragment(needResult, from)
        }

        fun actionGlobalMineFragment(): NavDirections {
            return MainDirections.actionGlobalMineFragment()
        }

        fun actionGlobalMineFragment4Points(): NavDirections {
            return MainDirections.actionGlobalMineFragment4Points()
        }

        /**
         * Uses the same MultipleImagesChatDirectionArgs type as
         * actionGlobalReadingTaskChatFragment, so one args object can be passed to either action.
         */
        fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections {
            return MainDirections.actionGlobalMultiplePageChatFragment(
                readingTaskChatDirectionArgs
            )
        }

        /**
         * Both strings are required and non-null, and they are forwarded in path-then-name order.
         * Swapping them compiles without error because both are Strings.
         */
        fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections {
            return MainDirections.actionGlobalPdfFragment(pdfPath, pdfName)
        }

        fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs): NavDirections {
            return MainDirections.actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs)
        }

        fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections {
            return MainDirections.actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs)
        }

        /**
         * SecondaryCameraDirectionArgs is also taken by actionHomeFragmentToAddInfoFragment and
         * actionHomeFragmentToSecondaryCameraFragment. Each of the three forwards it to a
         * different MainDirections action.
         */
        fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections {
            return MainDirections.actionGlobalSecondaryCameraFragment(secondaryCameraArgs)
        }

        fun actionGlobalSubmitRequirementsFragment(): NavDirections {
            return MainDirections.actionGlobalSubmitRequirementsFragment()
        }

        /**
         * Unlike the web and course-web actions, url has no default here and is non-null, so the
         * caller must always pass it.
         */
        fun actionGlobalSubscribeFragment(url: String): NavDirections {
            return MainDirections.actionGlobalSubscribeFragment(url)
        }

        fun actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs): NavDirections {
            return MainDirections.actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs)
        }

        fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs): NavDirections {
            return MainDirections.actionGlobalWebSummaryFragment(webSummaryArgs)
        }

        /**
         * The whole-page args come before the bundle, and both are required and forwarded in that
         * order.
         */
        fun actionGlobalIxmeRioFragment(
            wholePageCard: WholePageDirectionArgs,
            bundle: Bundle,
        ): NavDirections {
            return MainDirections.actionGlobalIxmeRioFragment(wholePageCard, bundle)
        }

        fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs): NavDirections {
            return MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)
        }

        fun actionGlobalWritingFragment(): NavDirections {
            return MainDirections.actionGlobalWritingFragment()
        }

        fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections {
            return MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)
        }

        /**
         * Has the same parameters and defaults as actionGlobalAlbumFragment; only the
         * MainDirections target differs.
         */
        fun actionHomeFragmentToAlbumFragment(
            searchType: Int = 0,
            whichCamera: Int = 0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false,
        ): NavDirections {
            return MainDirections.actionHomeFragmentToAlbumFragment(
                searchType,
                whichCamera,
                isFullPageMode,
                needResult
            )
        }

        /**
         * type must be given, while historyFrom defaults to 0. A call with only type forwards
         * (type, 0).
         */
        fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections {
            return MainDirections.actionHomeFragmentToMarkFragment(type, historyFrom)
        }

        /**
         * If proSource is omitted, 64 is forwarded; any value the caller passes goes through
         * unchanged.
         */
        fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections {
            return MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)
        }

        /**
         * The bundle is the only argument and is forwarded as given.
         */
        fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections {
            return MainDirections.actionHomeFragmentToPhotoCropFragment(bundle)
        }

        fun actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections {
            return MainDirections.actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs)
        }

        fun actionHomeFragmentToTutorVideoFragment(videoArgs: TutorArgs): NavDirections {
            return MainDirections.actionHomeFragmentToTutorVideoFragment(videoArgs)
        }

        fun actionHomeFragmentToIxmeRioFragment(
            wholePageCard: WholePageDirectionArgs,
            bundle: Bundle,
        ): NavDirections {
            return MainDirections.actionHomeFragmentToIxmeRioFragment(wholePageCard, bundle)
        }

        /**
         * A call with no arguments forwards (false, "") to MainDirections.actionLoginFragment.
         */
        fun actionLoginFragment(
            needResult: Boolean = false,
            from: String? = "",
        ): NavDirections {
            return MainDirections.actionLoginFragment(needResult, from)
        }

        /**
         * sessionId, sessionType and fromHistory must all be given. askArgs may be left out, in
         * which case null is forwarded.
         */
        fun actionSingleQuestionChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null,
        ): NavDirections {
            return MainDirections.actionSingleQuestionChatFragment(
                sessionId,
                sessionType,
                fromHistory,
                askArgs
            )
        }

        /**
         * Takes the same three required values as the single-question and translate actions but
         * has no askArgs parameter.
         */
        fun actionTextChatFragment(
            sessionId: String, sessionType: Int, fromHistory: Boolean,
        ): NavDirections {
            return MainDirections.actionTextChatFragment(sessionId, sessionType, fromHistory)
        }

        /**
         * Its signature matches actionSingleQuestionChatFragment, so the same four values can open
         * either chat; only the MainDirections target differs.
         */
        fun actionTranslateChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null,
        ): NavDirections {
            return MainDirections.actionTranslateChatFragment(
                sessionId,
                sessionType,
                fromHistory,
                askArgs
            )
        }

        /**
         * With the defaults, actionWebFragment(bundle) forwards (bundle, "").
         */
        fun actionWebFragment(
            bundle: Bundle,
            url: String? = "",
        ): NavDirections {
            return MainDirections.actionWebFragment(bundle, url)
        }

        /**
         * Takes the same arguments as actionWebFragment and selects the animated MainDirections
         * action instead.
         */
        fun actionWebFragmentWithAnim(
            bundle: Bundle,
            url: String? = "",
        ): NavDirections {
            return MainDirections.actionWebFragmentWithAnim(bundle, url)
        }

        /**
         * Takes the same three required values as actionTextChatFragment and forwards them in the
         * same order.
         */
        fun actionWritingChatFragment(
            sessionId: String, sessionType: Int, fromHistory: Boolean,
        ): NavDirections {
            return MainDirections.actionWritingChatFragment(sessionId, sessionType, fromHistory)
        }
    }
}
