package app.command

import app.analytics.AnalyticsTracker
import android.graphics.Matrix
import android.view.View
import androidx.fragment.app.FragmentActivity
import globals.AppGlobals as AppContext
import app.chat.BaseChatFragment
import app.chat.LogUtil2
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.ui.chat.BookSummaryChatFragment
import com.quadalio.aihomework.ui.chat.PdfSummaryChatFragment
import com.quadalio.aihomework.ui.chat.WebSummaryFragment
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.MainThreadUtil
import com.dradenor.nlog.statistics.Statistics
import app.util.StringResources as Helpers
import app.dialogs.SceneIconDialog
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import globals.AppGlobals
import app.launch.ActivityTracker
import popup.AppNavigator
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import density.DensityUtils

/**
 * Runs one fixed UI step on a fragment, chosen by kind. A fragment of the wrong type makes the
 * step a no-op, since every branch casts with as?.
 */
class FragmentActionRouter(
    val kind: Int,
) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
        when (kind) {
            // Kinds 0 and 2 (the tutor's watch timer and web page) act on the tutor's screen, which is not built.
            0 -> {
            }
            // A fragment that is neither WebSummaryFragment nor PdfSummaryChatFragment is left as
            // it is.
            1 -> {
                (fragment as? WebSummaryFragment)?.apply {
                    isClosePageStatus = true
                }
                (fragment as? PdfSummaryChatFragment)?.apply {
                    isClosePageStatus = true
                }
            }
            2 -> {
            }
            3 -> {
                (fragment as? BaseChatFragment)?.apply { onChatPaused() }
            }
            4 -> {
                // The branch body is empty, so kind 4 has no effect on any fragment.
                if (fragment is MineFragment4Points) {
                }
            }
            5 -> {
                (fragment as? MineFragment4Points)?.apply {
                    // The dialog is shown over the resumed activity, not over the fragment's own
                    // host. Nothing is shown when no activity is resumed.
                    var activity = ActivityTracker.getResumedActivity()
                    activity?.let {
                        // Only one SceneIconDialog is kept in AppNavigator: the previous one is
                        // dismissed before it is replaced.
                        AppNavigator.appNavigator?.dismiss()
                        AppNavigator.appNavigator = SceneIconDialog()
                        AppNavigator.appNavigator?.apply {
                            // This cast throws if the resumed activity is not a FragmentActivity.
                            show((it as FragmentActivity).supportFragmentManager, "")
                        }
                    }
                }
            }
            6 -> {
                (fragment as? BaseChatFragment)?.stopReply()
            }
            7 -> {
                (fragment as? WebSummaryFragment)?.apply {
                    refreshSummary(true)
                }
                (fragment as? PdfSummaryChatFragment)?.apply {
                    refreshSummary(true)
                }

                // 调到书界面刷新界面数据
                (fragment as? BookSummaryChatFragment)?.apply {
                    // The intro stays hidden when the session has no result message or its content
                    // is not a BookSummaryCard.
                    val msg = this.viewModel.pendingMessage?.content as? MessageContent.BookSummaryCard
                    msg?.let {
                        this.binding.clSummaryIntro.visibility = View.VISIBLE
                        // A blank date is dropped; otherwise it is appended in brackets, e.g. a
                        // bookName of "Title" with date "2001" gives "Title(2001)".
                        this.binding.tvBookTitle.text = it.bookName + if (!it.date.isBlank()) {
                            "(${it.date})"
                        } else ""
                        this.binding.tvBookAuthor.text = it.author

                        // The cover is not loaded when the fragment has no context.
                        context?.let { context ->
                            Glide.with(context).load(it.cover).centerCrop().dontAnimate()
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(DensityUtils.dpToPx(8.0f, AppGlobals.context))
                                )
                                .into(binding.ivBookCover)
                        }
                        onSummaryIntroShown()
                    }
                }
            }
            else -> {
                (fragment as? WholePageNewSearchFragment)?.apply {
                    val bubbleNum = questions.size
                    var title = ""
                    // Exactly one question uses title1; zero or several use title2.
                    if (bubbleNum == 1) {
                        title = Helpers.getString(R.string.whole_page_search_title1, AppContext.get())
                    } else {
                        title = Helpers.getString(R.string.whole_page_search_title2, AppContext.get())
                    }
                    // Put the question count into the title's placeholders
                    title = title.replace("6 ", "$bubbleNum ", false)
                        .replace(" x ", " $bubbleNum ", false)
                        .replace("{count}", bubbleNum.toString(), false)
                    binding.tvWholePageStatus.text = title

                    AnalyticsTracker.logNlogParams(
                        "H8B_020",
                        "multiquestionNumber",
                        questions.size.toString()
                    )
                }
            }
        }

    }
}
