/*
 * Builds Jetpack Navigation actions for the reading-task chat screen by delegating to the app's
 * shared directions object. Each companion function passes its arguments, unchanged and in the
 * same order, to the function of the same name on com.quadalio.aihomework.MainDirections and
 * returns that NavDirections. The action ids and argument keys are therefore defined in
 * MainDirections, not here. Nothing is stored between calls and no call depends on another, so the
 * functions can be used in any order. Every argument is passed on explicitly, so the defaults
 * declared in this file are the ones that take effect.
 */
package com.quadalio.aihomework.ui.chat

import android.os.Bundle
import androidx.navigation.NavDirections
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
 * The private constructor means this type is never instantiated; callers use only the companion
 * functions, for example ReadingTaskChatFragmentDirections.actionGlobalPdfFragment(path, name).
 * Each function only forwards to MainDirections by name, so adding or renaming a destination needs
 * the matching function on MainDirections first. A parameter reorder there must be mirrored here,
 * because arguments are passed by position. The returned NavDirections carries an action id and an
 * argument Bundle, which is the form NavController.navigate accepts.
 */
class ReadingTaskChatFragmentDirections private constructor() {
    /**
     * Default values written here fill in omitted arguments before forwarding. For example,
     * actionGlobalAlbumFragment() passes searchType 0, whichCamera 0, isFullPageMode false and
     * needResult false; actionHomeFragmentToOpenPlusFragment() passes proSource 64; and
     * actionGlobalCaptureSettingFragment(from) passes triggerMet -1. The url parameters of the web
     * functions default to an empty string, but their type is nullable, so an explicit null is
     * still accepted and forwarded as null. Changing a default here changes what MainDirections
     * receives, even if MainDirections declares its own defaults. Several pairs take identical
     * parameters and differ only in which MainDirections action they call: login and global login,
     * web and web with animation, course web and course web with animation.
     */
    companion object {
        /**
         * 进入阅读任务聊天页面
         */
        fun actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalReadingTaskChatFragment(readingTaskChatDirectionArgs)

        /**
         * 作文聊天页
         */
        fun actionGlobalWriteEssayChatFragment(writingArgs: WriteEssayChatDirectionArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalWriteEssayChatFragment(writingArgs)

        /**
         * 日常写作聊天页面
         */
        fun actionGlobalCasualWritingChatFragment(): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalCasualWritingChatFragment()

        /**
         * 写作页面
         */
        fun actionGlobalWritingFragment(): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalWritingFragment()

        /**
         * Home 首页
         */
        fun actionGlobalHomeFragment(homeDirection: HomeDirectionArgs? = null): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalHomeFragment(homeDirection)

        /**
         * 总结聊天页面
         */
        fun actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs: SummaryChatPageDirectionArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalSummaryChatFragment(summaryChatPageDirectionArgs)

        /**
         * 书本总结页面
         */
        fun actionGlobalBookSummaryFragment(bookInfo: BookSummaryDirectionArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalBookSummaryFragment(bookInfo)

        /**
         * 调试页面
         */
        fun actionGlobalDebugFragment(): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalDebugFragment()

        /**
         * 整页搜索页面
         *
         * @param wholePageCard [WholePageDirectionArgs]
         * @param bundle [Bundle]
         */
        fun actionGlobalIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle: Bundle): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalIxmeRioFragment(wholePageCard, bundle)

        /**
         * 我的页面
         */
        fun actionGlobalMineFragment(): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalMineFragment()

        /**
         * 我的页面 积分
         */
        fun actionGlobalMineFragment4Points(): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalMineFragment4Points()

        /**
         * 多页聊天页面
         */
        fun actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs: MultipleImagesChatDirectionArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalMultiplePageChatFragment(readingTaskChatDirectionArgs)

        /**
         * 相册页面
         */
        fun actionGlobalAlbumFragment(
            searchType: Int = 0,
            whichCamera: Int = 0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false,
        ): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalAlbumFragment(searchType, whichCamera, isFullPageMode, needResult)

        /**
         * 副相机
         */
        fun actionGlobalSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalSecondaryCameraFragment(secondaryCameraArgs)

        /**
         * pdf预览界面
         */
        fun actionGlobalPdfFragment(pdfPath: String, pdfName: String): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalPdfFragment(pdfPath, pdfName)

        /**
         *  PDF总结
         */
        fun actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs: PdfSummaryDirectionArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs)

        /**
         * 课程H5页面
         */
        fun actionCourseWebFragment(bundle: Bundle, url: String? = ""): NavDirections = com.quadalio.aihomework.MainDirections.actionCourseWebFragment(bundle, url)

        /**
         * 课程H5页面-带跳转动画的
         */
        fun actionCourseWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections = com.quadalio.aihomework.MainDirections.actionCourseWebFragmentWithAnim(bundle, url)

        /**
         * 订阅页面
         *
         * @param url [String] 订阅页面地址
         */
        fun actionGlobalSubscribeFragment(url: String): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalSubscribeFragment(url)

        /**
         * 网页总结页面
         */
        fun actionGlobalWebSummaryFragment(webSummaryArgs: WebSummaryDirectionArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalWebSummaryFragment(webSummaryArgs)

        /**
         * 登录
         * @param needResult [Boolean] 是否需要返回结果
         * @param from
         */
        fun actionGlobalLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalLoginFragment(needResult, from)

        /**
         * 广告loop log
         */
        fun actionGlobalAdLoopLogFragment(): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalAdLoopLogFragment()

        /**
         * 提交需求页面
         */
        fun actionGlobalSubmitRequirementsFragment(): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalSubmitRequirementsFragment()

        /**
         * 辅导视频页面
         * @param videoArgs
         */
        fun actionHomeFragmentToTutorVideoFragment(videoArgs: TutorArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionHomeFragmentToTutorVideoFragment(videoArgs)

        /**
         * 副相机
         */
        fun actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs)

        /**
         * home打开相册
         */
        fun actionHomeFragmentToAlbumFragment(
            searchType: Int = 0,
            whichCamera: Int = 0,
            isFullPageMode: Boolean = false,
            needResult: Boolean = false,
        ): NavDirections = com.quadalio.aihomework.MainDirections.actionHomeFragmentToAlbumFragment(searchType, whichCamera, isFullPageMode, needResult)

        /**
         * 打开开通页面
         */
        fun actionHomeFragmentToOpenPlusFragment(proSource: Int = 64): NavDirections = com.quadalio.aihomework.MainDirections.actionHomeFragmentToOpenPlusFragment(proSource)

        /**
         * 标记页面
         */
        fun actionHomeFragmentToMarkFragment(type: String, historyFrom: Int = 0): NavDirections = com.quadalio.aihomework.MainDirections.actionHomeFragmentToMarkFragment(type, historyFrom)

        /**
         * 整页搜索页面
         */
        fun actionHomeFragmentToIxmeRioFragment(wholePageCard: WholePageDirectionArgs, bundle: Bundle): NavDirections = com.quadalio.aihomework.MainDirections.actionHomeFragmentToIxmeRioFragment(wholePageCard, bundle)

        /**
         * 图片裁剪页面
         */
        fun actionHomeFragmentToPhotoCropFragment(bundle: Bundle): NavDirections = com.quadalio.aihomework.MainDirections.actionHomeFragmentToPhotoCropFragment(bundle)

        /**
         * 补充信息页面
         */
        fun actionHomeFragmentToAddInfoFragment(secondaryCameraArgs: SecondaryCameraDirectionArgs): NavDirections = com.quadalio.aihomework.MainDirections.actionHomeFragmentToAddInfoFragment(secondaryCameraArgs)

        /**
         * 登录
         * @param needResult [Boolean] 是否需要返回结果
         * @param from
         */
        fun actionLoginFragment(needResult: Boolean = false, from: String? = ""): NavDirections = com.quadalio.aihomework.MainDirections.actionLoginFragment(needResult, from)

        /**
         * 进入单题的聊天页
         *
         * @param sessionId [String] sessionId
         * @param sessionType [Int] 会话类型
         * @param fromHistory [Boolean] 是否从历史记录进入
         * @param askArgs
         */
        fun actionSingleQuestionChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null,
        ): NavDirections = com.quadalio.aihomework.MainDirections.actionSingleQuestionChatFragment(sessionId, sessionType, fromHistory, askArgs)

        /**
         * open writing chat room
         * @param sessionId
         */
        fun actionWritingChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean): NavDirections = com.quadalio.aihomework.MainDirections.actionWritingChatFragment(sessionId, sessionType, fromHistory)

        /**
         * open capture setting page
         */
        fun actionGlobalCaptureSettingFragment(from: Int, triggerMet: Int = -1): NavDirections = com.quadalio.aihomework.MainDirections.actionGlobalCaptureSettingFragment(from, triggerMet)

        /**
         * open translate chat room
         */
        fun actionTranslateChatFragment(
            sessionId: String,
            sessionType: Int,
            fromHistory: Boolean,
            askArgs: PhotoChatAskArgs? = null,
        ): NavDirections = com.quadalio.aihomework.MainDirections.actionTranslateChatFragment(sessionId, sessionType, fromHistory, askArgs)

        /**
         * @see actionWebFragmentWithAnim
         */
        fun actionWebFragment(bundle: Bundle, url: String? = ""): NavDirections = com.quadalio.aihomework.MainDirections.actionWebFragment(bundle, url)

        /**
         * open web h5 page with animation
         * @param bundle Bundle page arguments
         * @param url String h5 url
         */
        fun actionWebFragmentWithAnim(bundle: Bundle, url: String? = ""): NavDirections = com.quadalio.aihomework.MainDirections.actionWebFragmentWithAnim(bundle, url)

        /**
         * open text chat room
         */
        fun actionTextChatFragment(sessionId: String, sessionType: Int, fromHistory: Boolean): NavDirections = com.quadalio.aihomework.MainDirections.actionTextChatFragment(sessionId, sessionType, fromHistory)
    }
}
