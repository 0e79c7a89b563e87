/*
 * Fills a QuestionAiBaseDialog with a dislike prompt whose two stacked buttons send the user
 * either to the app's store listing or to a bundled feedback web page. Constructing the builder
 * logs one statistics event, and each user action in build logs its own event after its work runs.
 */
package com.quadalio.aihomework.views.dialog

import android.content.Intent
import android.net.Uri
import com.quadalio.aihomework.R
import app.core.ServiceLocator
import app.dialogs.DialogButtonBinding
import com.dradenor.nlog.statistics.Statistics
import web.WebPageOpener

class FeedBackDialog : DialogBuilder {
    /**
     * This event is logged when the builder is constructed, not when build runs or the dialog
     * appears.
     */
    init {
        Statistics.onNlogStatEvent("GUB_036")
    }

    override fun build(dialog: QuestionAiBaseDialog) {
        dialog.apply {
            setTitle(R.string.chat_bot_dislike_tittle)
            setMessage(R.string.chat_bot_dislike_hint)
            // The header icon works as a close control: it dismisses the dialog, then logs
            // GUB_039.
            setIcon(R.drawable.ic_chat_bot_dislike_home_tittle_star) {
                it.setOnClickListener {
                    dismiss()
                    Statistics.onNlogStatEvent("GUB_039")
                }
            }
            setButtonVertical(true)
            setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) { (it as DialogButtonBinding).run {
                setText(R.string.chat_bot_dislike_rate)
                icon = R.drawable.ic_chat_bot_dislike_home_play_store
                onClick {
                    // Any failure while parsing or launching, such as no activity handling the
                    // URI, is swallowed. GUB_037 then goes unlogged because it comes after
                    // startActivity.
                    runCatching {
                        val uri = Uri.parse(STORE_URL)
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
                            if (STORE_URL.startsWith("market")) {
                                //设置google play 的包名
                                setPackage("com.android.vending")
                            }
                            // This flag is required because the activity is started from the
                            // application context rather than from an activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        ServiceLocator.appContext().startActivity(goToMarket)
                        Statistics.onNlogStatEvent("GUB_037")
                    }
                }
            } }
            setButton(QuestionAiBaseDialog.ButtonType.NEGATIVE) { (it as DialogButtonBinding).run {
                setText(R.string.chat_bot_dislike_feedback)
                onClick {
                    // The local feedback page opens only while the dialog has an owner activity,
                    // but GUB_038 is logged either way.
                    if (dialog.ownerActivity != null) {
                        WebPageOpener.open("file:///android_asset/chat/feedback/index.html?ZybHideTitle=0&ZybScreenFull=1&back=1&CustomAppBar=2")
                    }
                    Statistics.onNlogStatEvent("GUB_038")
                }
            } }
        }
    }

    companion object {
        private const val TAG = "FeedBackDialog"
        const val STORE_URL = "market://details?id=com.quadalio.aihomework"
    }
}
