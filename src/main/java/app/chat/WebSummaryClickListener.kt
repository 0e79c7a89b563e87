/*
 * Handles taps on the web summary screen, with three actions chosen by number. Action 0 opens the
 * URL from the direction args as a web page titled from the same args, logs two statistics events
 * and sets cardJumpFlag. Action 1 drives the send button by sendState: FIRST does nothing, SECOND
 * sends trimmed non-blank text, and THIRD stops the reply. Any other action resets pendingImgData
 * and opens the secondary camera with a type taken from the direction args.
 */
package app.chat

import android.os.Bundle
import android.view.View
import chat.PlaceholderKind as SendButtonStates
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.ui.chat.WebSummaryFragment
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.ResultListener
import com.quadalio.aihomework.utils.StuckPointUtils
import com.dradenor.nlog.statistics.Statistics
import app.hotupdate.FeRouterHelper

class WebSummaryClickListener(val fragment: WebSummaryFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(fragment) {
                    val bundle = Bundle()
                    bundle.putBoolean("REPLACE_ACTIVITY_CONTEXT", true)
                    bundle.putString("TITLE_STR", viewModel.directionArgs?.title)
                    // When directionArgs or its url is null, no page opens, but the statistics
                    // events and cardJumpFlag below still run.
                    viewModel.directionArgs?.url?.let {
                        FeRouterHelper.openWebFragment(bundle, it)
                    }
                    Statistics.onNlogStatEvent("HK7_008", "chatPageFrom", fragment.getChatPageFrom())
                    Statistics.onNlogStatEvent("HKD_001", "chatPageFrom", fragment.getChatPageFrom())
                    cardJumpFlag = true
                }

            }
            1 -> {
                with(fragment) {
                    when (sendState) {
                        SendButtonStates.FIRST -> {

                        }
                        SendButtonStates.SECOND -> {
                            val prompt = binding.llEdit.sendMessageInput.text.toString().trim()
                            if (prompt.isNotBlank()) {
                                if (!checkCanOperate()) return@with
                                // If consumeStuck intercepts, the ResultListener sends the prompt
                                // later, and only when it receives true. Otherwise sendText runs
                                // at once on the calling thread. The book summary screen differs
                                // here, because it launches its send on IO.
                                if (!StuckPointUtils.consumeStuck(
                                        7,
                                        callback = ResultListener { if (it) fragment.sendText(prompt) },
                                    )
                                ) fragment.sendText(prompt)
                            }
                        }
                        SendButtonStates.THIRD -> {
                            stopReply()
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // The language is set before checkCanOperate, so it changes even when the camera
                // does not open.
                AppCommonUtils.setCurrentLanguage("8")
                with(fragment) {
                    if (checkCanOperate()) {
                        if (isKeyboardShowing) {
                            KeyboardUtils.hideSoftInput(navigationActivity)
                        }
                        WebSummaryViewModel.pendingImgData.value = WebSummaryImgData()
                        // For example, a type of 1 gives -2002, while any other type, or null
                        // args, gives -2001.
                        val cameraType = if (viewModel.directionArgs?.type == 1) -2002 else -2001
                        navigate(ActionWebSummaryToSecondaryCameraFragment(SecondaryCameraDirectionArgs(cameraType)))
                    }
                }

                // These events are outside the checkCanOperate block, so every tap of this action
                // logs them.
                Statistics.onNlogStatEvent("HK7_004", "chatPageFrom", fragment.getChatPageFrom())
                Statistics.onNlogStatEvent("GUB_114", "sendsource", "2")
            }
        }
    }
}
