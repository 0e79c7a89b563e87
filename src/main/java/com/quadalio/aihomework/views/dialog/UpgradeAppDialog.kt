package com.quadalio.aihomework.views.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.UpgradePromptRes

/**
 * The upgrade prompt: the prompt's picture, title and text; its button opens the prompt's upgrade
 * link and then tells the confirm listener, the cancel tells the close action. A forced prompt hides
 * the cancel.
 */
class UpgradeAppDialog(private val activity: Activity) : Dialog(activity) {

    private var upgradeData: UpgradePromptRes? = null
    private var onConfirm: ((UpgradeAppDialog, UpgradePromptRes?) -> Unit)? = null
    private var onClose: ((Boolean, UpgradePromptRes?) -> Unit)? = null

    fun setUpgradeData(data: UpgradePromptRes) {
        upgradeData = data
    }

    fun setOnConfirmListener(listener: (UpgradeAppDialog, UpgradePromptRes?) -> Unit) {
        onConfirm = listener
    }

    /** [listener] hears whether the close came from the dialog's cancel button. */
    fun setOnCloseAction(listener: (Boolean, UpgradePromptRes?) -> Unit) {
        onClose = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_upgrade_app)
        val data = upgradeData ?: UpgradePromptRes()
        findViewById<TextView>(R.id.upgrade_title)!!.text = data.title
        findViewById<TextView>(R.id.upgrade_content)!!.text = data.content
        if (data.picUrl.isNotEmpty()) {
            Glide.with(activity).load(data.picUrl).placeholder(R.drawable.icon_dialog_upgrade_top)
                .into(findViewById<ImageView>(R.id.upgrade_pic)!!)
        }
        findViewById<TextView>(R.id.upgrade_ok)!!.apply {
            text = data.button
            setOnClickListener {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.upgradejumpUrl)))
                } catch (e: ActivityNotFoundException) {
                    // no app opens the link: the prompt stays as it is
                }
                onConfirm?.invoke(this@UpgradeAppDialog, data)
            }
        }
        findViewById<TextView>(R.id.upgrade_cancel)!!.apply {
            visibility = if (data.forceUpdate == "1") View.GONE else View.VISIBLE
            setOnClickListener { onClose?.invoke(true, data) }
        }
    }
}
