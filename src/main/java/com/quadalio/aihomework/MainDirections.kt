package com.quadalio.aihomework

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.action.BookSummaryActionArgs
import app.navigation.action.HomeActionArgs
import app.navigation.action.HomeAddInfoAction
import app.navigation.action.HomeIxmeRioAction
import app.navigation.action.IxmeRioAction
import app.navigation.action.LoginAction
import app.navigation.action.MultiplePageChatActionArgs
import app.navigation.action.PdfActionArgs
import app.navigation.action.PdfSummaryActionArgs
import app.navigation.action.PhotoCropAction
import app.navigation.action.ReadingTaskChatActionArgs
import app.navigation.action.SecondaryCameraAction
import app.navigation.action.SecondaryCameraActionArgs
import app.navigation.action.SingleQuestionChatAction
import app.navigation.action.SubscribeActionArgs
import app.navigation.action.SummaryChatActionArgs
import app.navigation.action.TutorVideoAction
import app.navigation.action.WebActionArgs
import app.navigation.action.WebSummaryAction
import app.navigation.action.WriteEssayChatAction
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
import java.io.Serializable

/**
 * The global actions of the main navigation graph (res/navigation/main_nav.xml). Every screen's
 * own Directions class hands its calls on to these.
 */
class MainDirections private constructor() {

    /** An action whose arguments are put into the bundle in the order given. */
    private data class Action(override val actionId: Int, private val args: List<Pair<String, Any?>>) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                for ((key, value) in args) {
                    when (value) {
                        null -> putString(key, null)
                        is String -> putString(key, value)
                        is Int -> putInt(key, value)
                        is Boolean -> putBoolean(key, value)
                        is Bundle -> putBundle(key, value)
                        is Parcelable -> putParcelable(key, value)
                        is Serializable -> putSerializable(key, value)
                        else -> throw UnsupportedOperationException(
                            value.javaClass.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
            }
    }

    companion object {
        fun actionGlobalAdLoopLogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_ad_loop_log_fragment)

        fun actionGlobalAlbumFragment(
            searchType: Int = 0,
            whichCamera: Int = 0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false,
        ): NavDirections = Action(
            R.id.action_global_album_fragment,
            listOf("searchType" to searchType, "whichCamera" to whichCamera, "isFullPageMode" to isFullPageMode, "needResult" to needResult)
        )

        fun actionGlobalDebugFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_debug_fragment)

        fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null): NavDirections = HomeActionArgs(homeDirection)

        fun actionHome(homeDirection: HomeDirectionArgs? = null): NavDirections = actionGlobalHomeFragment(homeDirection)

        fun actionGlobalLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
            Action(R.id.action_global_login_fragment, listOf("needResult" to needResult, "from" to from))

        fun actionGlobalMineFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_mine_fragment)

        fun actionGlobalMineFragment4Points(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_mine_fragment4points)

        fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections =
            ReadingTaskChatActionArgs(readingTaskChatDirectionArgs)

        fun actionGlobalCasualWritingChatFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_casual_writing_chat_fragment)

        fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs): NavDirections =
            WriteEssayChatAction(writingArgs)

        fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections =
            SecondaryCameraActionArgs(secondaryCameraArgs)

        fun actionGlobalSubmitRequirementsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_submit_requirements_fragment)

        fun actionGlobalSubscribeFragment(url: String): NavDirections = SubscribeActionArgs(url)

        fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs): NavDirections =
            WebSummaryAction(webSummaryArgs)

        fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections =
            MultiplePageChatActionArgs(readingTaskChatDirectionArgs)

        fun actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs): NavDirections =
            SummaryChatActionArgs(summaryChatPageDirectionArgs)

        fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs): NavDirections =
            PdfSummaryActionArgs(pdfSummaryDirectionArgs)

        fun actionGlobalWritingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_writing_fragment)

        fun actionGlobalIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle: Bundle): NavDirections =
            IxmeRioAction(wholePageCard, bundle)

        fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections =
            BookSummaryActionArgs(bookInfo)

        fun actionGlobalCaptureSettingFragment(from: Int, triggerMet: Int = -1): NavDirections =
            Action(R.id.action_global_capture_setting_fragment, listOf("from" to from, "triggerMet" to triggerMet))

        fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections = PdfActionArgs(pdfPath, pdfName)

        fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections =
            HomeAddInfoAction(secondaryCameraArgs)

        fun actionHomeFragmentToAlbumFragment(
            searchType: Int = 0,
            whichCamera: Int = 0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false,
        ): NavDirections = Action(
            R.id.action_home_fragment_to_album_fragment,
            listOf("searchType" to searchType, "whichCamera" to whichCamera, "isFullPageMode" to isFullPageMode, "needResult" to needResult)
        )

        fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections =
            Action(R.id.action_home_fragment_to_mark_fragment, listOf("type" to type, "historyFrom" to historyFrom))

        fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections =
            Action(R.id.action_home_fragment_to_open_plus_fragment, listOf("proSource" to proSource))

        fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections = PhotoCropAction(bundle)

        fun actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections =
            SecondaryCameraAction(secondaryCameraArgs)

        fun actionHomeFragmentToTutorVideoFragment(videoArgs: TutorArgs): NavDirections = TutorVideoAction(videoArgs)

        fun actionHomeFragmentToIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle: Bundle): NavDirections =
            HomeIxmeRioAction(wholePageCard, bundle)

        fun actionLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections =
            LoginAction(needResult, from)

        fun actionCourseWebFragment(bundle: Bundle, url: String? = ""): NavDirections =
            Action(R.id.action_global_course_web_fragment, listOf("bundle" to bundle, "url" to url))

        fun actionCourseWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
            Action(R.id.action_global_course_web_fragment_with_anim, listOf("bundle" to bundle, "url" to url))

        fun actionSingleQuestionChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null,
        ): NavDirections = SingleQuestionChatAction(sessionId, sessionType, fromHistory, askArgs)

        fun actionTextChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean): NavDirections =
            Action(
                R.id.action_text_chat_fragment,
                listOf("sessionId" to sessionId, "sessionType" to sessionType, "fromHistory" to fromHistory)
            )

        fun actionTranslateChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null,
        ): NavDirections = Action(
            R.id.action_translate_chat_fragment,
            listOf("askArgs" to askArgs, "sessionId" to sessionId, "sessionType" to sessionType, "fromHistory" to fromHistory)
        )

        fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections = WebActionArgs(bundle, url)

        fun actionWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections =
            Action(R.id.action_global_web_fragment_with_anim, listOf("bundle" to bundle, "url" to url))

        fun actionWritingChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean): NavDirections =
            Action(
                R.id.action_global_writing_chat_fragment,
                listOf("sessionId" to sessionId, "sessionType" to sessionType, "fromHistory" to fromHistory)
            )
    }
}
