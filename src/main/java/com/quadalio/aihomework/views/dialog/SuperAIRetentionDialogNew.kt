/*
 * Full-screen dialog fragment that shows a "+N" free-chance count and logs a statistics event when
 * its view is created. The two-argument constructor stores the message id and chance count, then
 * looks up the matching Message at once. Both buttons dismiss the dialog and log one more event,
 * whose parameter records which button was pressed. Tapping outside does not cancel it.
 */
package com.quadalio.aihomework.views.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.preference.MMKVOwner
import app.core.ServiceLocator
import com.quadalio.aihomework.utils.setThrottledClickListener
import com.quadalio.aihomework.views.dialog.base.BaseDialogFragment
import com.tencent.mmkv.MMKV
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.launch

class SuperAIRetentionDialogNew: BaseDialogFragment, MMKVOwner{

    private var messageId: String = ""
    private var popFreeChance = 3
    private var message: Message? = null

    /**
     * Used when the framework recreates the fragment, in which case the id stays empty and the
     * count falls back to 3.
     */
    constructor()
    constructor(messageId: String, popFreeChance: Int) {
        this.messageId = messageId
        this.popFreeChance = popFreeChance
        queryMessage()
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_retension_free_super_ai_new

    override fun cancelOnTouchOutside(): Boolean = false

    override fun getWindowLayoutWidth(): Int = MATCH_PARENT

    override fun getWindowLayoutHeight(): Int =  MATCH_PARENT

    // Takes the last message with a matching server id from the first manager that has one.
    private fun queryMessage() {
        // The labelled run lets the return inside the nested lambdas leave every loop at once.
        run queryMessage@{
            MessageManageFactory.managerCollection.values.forEach {
                it.getMessageList().findLast { message ->
                    message.svrId == messageId
                }?.apply {
                    message = this
                    return@queryMessage
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            // Removing first keeps an already added fragment from being added twice; any exception
            // is only printed, so the dialog stays hidden.
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // A count of 3 is shown as "+3".
        v.findViewById<TextView>(R.id.tv_pop_chance)!!.text = "+$popFreeChance"
        ServiceLocator.coroutineScope.launch {
            Statistics.onNlogStatEvent("GUC_074")
        }
        v.findViewById<View>(R.id.tv_try_it)!!.setThrottledClickListener {
            // Allowing state loss avoids an exception if the tap lands after the state was saved.
            dismissAllowingStateLoss()
            ServiceLocator.coroutineScope.launch {
                Statistics.onNlogStatEvent("GUC_075", "buttonNameFree", "1")
            }
        }
        v.findViewById<View>(R.id.iv_shut)!!.setThrottledClickListener {
            dismissAllowingStateLoss()
            ServiceLocator.coroutineScope.launch {
                // The close button reports "0" and the try button "1" under the same event.
                Statistics.onNlogStatEvent("GUC_075", "buttonNameFree", "0")
            }
        }
    }
}
