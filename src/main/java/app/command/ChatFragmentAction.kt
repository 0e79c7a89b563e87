/*
 * Carries one of three payloads to a chat or camera fragment and applies it in apply. Camera
 * arguments navigate to the secondary camera screen, a writing template fills the requirement
 * header of a writing chat, and a message fills the summary intro of a web or PDF summary screen.
 * Each public constructor fixes kind to 0, 1 or 2 for its payload type, and apply switches on kind
 * and casts arg back to that type.
 */
package app.command

import androidx.core.view.isVisible
import app.camera5.CameraInflateListener
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import com.quadalio.aihomework.MainDirections
import app.screenshot.FunctionAdapter as RequirementLambda
import chat.WritingTemplate
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.ui.chat.PdfSummaryChatFragment
import com.quadalio.aihomework.ui.chat.WebSummaryFragment
import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment

/**
 * Because the primary constructor is private, kind is only ever set together with an arg of the
 * matching type, which keeps the casts in apply from failing.
 */
class ChatFragmentAction private constructor(val kind: Int, val arg: Any): UiAction(), FragmentAction {

    constructor(message: Message) : this(2, message)
    constructor(args: SecondaryCameraDirectionArgs) : this(0, args)
    constructor(item: WritingTemplate) : this(1, item)

    override fun apply(fragment: BaseBindingFragment<*>) {
        when (kind) {
            0 -> {
                fragment.navigate(MainDirections.actionGlobalSecondaryCameraFragment(arg as SecondaryCameraDirectionArgs))
            }
            // writing requirement header, inflated on first use
            1 -> {
                if (fragment is WritingChatFragment) {
                    val t = arg as WritingTemplate
                    // The same listener serves both paths below, so the header is filled the same
                    // way whether it already exists or is inflated now.
                    val listener = RequirementLambda(9, fragment, t)
                    val requirementBinding = fragment.requirementBinding
                    if (requirementBinding != null) {
                        listener.invoke(requirementBinding)
                    } else {
                        // When viewStub is null nothing is inflated and the template is not
                        // applied; the inflate listener and layout resource are set before
                        // inflate() so the listener sees the newly inflated view.
                        fragment.binding.vsSendInputTop.viewStub?.let {
                            it.setOnInflateListener(CameraInflateListener(fragment, listener, 3))
                            it.layoutResource = 2131493433
                            it.inflate()
                        }
                    }
                }
            }
            // web / pdf summary intro
            else -> {
                if (fragment is WebSummaryFragment) {
                    val m = arg as Message
                    (m.content as? MessageContent.WebSummaryCard)?.let {
                        fragment.binding.clSummaryIntro.tvTitle.text = it.websiteTitle
                        val args = fragment.viewModel.directionArgs
                        // Example: directionArgs with type 1 picks the first icon, while type 0 or
                        // null args pick the second.
                        val resId = if (args != null && args.type == 1) 2131232054 else 2131232053
                        fragment.binding.clSummaryIntro.ivIcon.setImageResource(resId)
                        fragment.binding.clSummaryIntro.root.isVisible = true
                    }
                }

                if (fragment is PdfSummaryChatFragment) {
                    val m = arg as Message
                    (m.content as? MessageContent.PdfSummaryCard)?.let {
                        fragment.binding.clSummaryIntro.tvTitle.text = it.pdfName
                        fragment.binding.clSummaryIntro.ivIcon.setImageResource(2131232052)
                        fragment.binding.clSummaryIntro.root.isVisible = true
                    }
                }
            }
        }
    }
}
