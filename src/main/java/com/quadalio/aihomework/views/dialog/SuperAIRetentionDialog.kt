/*
 * Shows a full-screen retention dialog with three buttons that report the user's choice through
 * SuperAIRetentionTry.superAITrySharedFlow. Each button closes the subscribe dialog held by
 * SubscribeDialogUtil if it is showing, then dismisses this dialog. Next, in a GlobalScope
 * coroutine, it records a click and emits an event. show() emits SuperAIShowDialog once the dialog
 * is shown. Callers set the companion's message and pageType beforehand, because trackClick reads
 * them and sends nothing while message is null.
 */
package com.quadalio.aihomework.views.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.utils.setThrottledClickListener
import app.dialogs.SubscribeDialogUtil
import com.quadalio.aihomework.views.dialog.base.BaseDialogFragment
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.launch.AppPreferences

class SuperAIRetentionDialog : BaseDialogFragment(), MMKVOwner {
    override fun getViewLayoutId(): Int = R.layout.dialog_super_ai_retention

    override fun getWindowLayoutWidth(): Int = FrameLayout.LayoutParams.MATCH_PARENT

    override fun getWindowLayoutHeight(): Int = FrameLayout.LayoutParams.MATCH_PARENT

    /**
     * Tapping outside the content does not dismiss the dialog.
     */
    override fun cancelOnTouchOutside(): Boolean = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reported as button "0"; it emits SuperAIRetentionTryData carrying the user id as a
        // string.
        view.findViewById<TextView>(R.id.super_ai_retention_try_it_now)!!.setThrottledClickListener {
            // 先关闭底部价格弹窗
            if (SubscribeDialogUtil.dialog?.isShowing == true) {
                SubscribeDialogUtil.dialog?.dismiss()
            }
            // Allowing state loss lets the dismiss go through even when the host's state is
            // already saved.
            dismissAllowingStateLoss()
            // emit suspends, so it runs in a coroutine and the click handler returns at once.
            GlobalScope.launch {
                trackClick("0")
                SuperAIRetentionTry.superAITrySharedFlow.emit(SuperAIRetentionTryData(AppPreferences.userId.toString()))
            }
        }
        // This button and the close icon below behave the same and are both tracked as "1".
        view.findViewById<TextView>(R.id.super_ai_retention_use_it_later)!!.setThrottledClickListener {
            // 0L means no time has been recorded yet, so only the first later-or-close tap stores
            // the timestamp and later taps keep it.
            if (AppPreferences.retentionShowTime == 0L) {
                AppPreferences.retentionShowTime = System.currentTimeMillis()
            }
            // 先关闭底部价格弹窗
            if (SubscribeDialogUtil.dialog?.isShowing == true) {
                SubscribeDialogUtil.dialog?.dismiss()
            }
            dismissAllowingStateLoss()
            GlobalScope.launch {
                trackClick("1")
                SuperAIRetentionTry.superAITrySharedFlow.emit(SuperAIShowGetFreeSuperAIBtn(true))
            }
        }

        view.findViewById<ImageView>(R.id.super_ai_retention_close)!!.setThrottledClickListener {
            if (AppPreferences.retentionShowTime == 0L) {
                AppPreferences.retentionShowTime = System.currentTimeMillis()
            }
            // 先关闭底部价格弹窗
            if (SubscribeDialogUtil.dialog?.isShowing == true) {
                SubscribeDialogUtil.dialog?.dismiss()
            }
            dismissAllowingStateLoss()
            GlobalScope.launch {
                trackClick("1")
                SuperAIRetentionTry.superAITrySharedFlow.emit(SuperAIShowGetFreeSuperAIBtn(true))
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 先清理fragment(以当前名称)
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
            GlobalScope.launch {
                SuperAIRetentionTry.superAITrySharedFlow.emit(SuperAIShowDialog(AppPreferences.userId.toString()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Shared by every instance; if it stays null, trackClick sends no event.
         */
        var message: Message? = null

        /**
         * Unless a caller sets it, the event reports pageType as "-1".
         */
        var pageType = -1

    }

    fun trackClick(buttonName: String) {
        if (message == null) return
        var phototype = message!!.chase?.category
        var messageId = message!!.svrId
        var pvalLabel = 0
        try {
            var content = message!!.content
            // If the content is not an AICard, the cast throws and is caught below, so pvalLabel
            // is reported as 0.
            pvalLabel = (content as MessageContent.AICard).pvalLabel
            Log.e(
                "BaseChatViewModel",
                ": pvalLabel ->" + pvalLabel
            )
        } catch (e: java.lang.Exception) {
            Log.e(
                "BaseChatViewModel",
                ": Exception ->" + e
            )
        }
        Log.e(
            "BaseChatViewModel",
            (((((": Super AI试用弹窗_点击=====pageType->$pageType===phototype:" + phototype).toString() + "   messageId->" + messageId) + " buttonName ->")
                    + buttonName))
        )
        // Sends event HAJ_009 as name/value pairs. phototype.toString() yields "null" when chase
        // or its category is null.
        Statistics.onNlogStatEvent(
            "HAJ_009",
            "pageType",
            pageType.toString(),
            "solutionType",
            pvalLabel.toString(),
            "phototype",
            phototype.toString(),
            "messageId",
            messageId,
            "buttonName",
            buttonName
        )
    }

}
