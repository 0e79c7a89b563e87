/*
 * Holds CustomModifier subclasses. A dialog calls each one with its inflated content view so the
 * standard alert layout can be reshaped. Two fix the width of a single button. One restyles the
 * message for a dialog without a title. Two show the title-bar close icon wired to a caller's
 * listener, and one of those also hides the title text. Every modifier finds its views by fixed
 * ids, so each relies on that layout containing them.
 */
package com.dradenor.camera.util

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import globals.AppGlobals as AppContext
import app.net.AlertController
import com.baidu.homework.common.ui.dialog.core.CustomModifier
import com.baidu.homework.common.ui.dialog.widget.CustomDialogButton
import com.dradenor.camera.R
import density.DensityUtils as DensityUtil
class AlertDialogUtil {
    /**
     * Sets button2 to a fixed width, passing 130 through dp2px.
     */
    class RightButtonOnlyModifier : CustomModifier() {
        override fun customModify(controller: AlertController?, content: View?) {
            val button = content?.findViewById<CustomDialogButton>(R.id.iknow_alert_dialog_button2) as? CustomDialogButton
            val params = button?.layoutParams as LinearLayout.LayoutParams
            params.width =
                DensityUtil.dp2px(AppContext.application, 130)
            // With weight 0 the LinearLayout no longer gives this button extra space, so the fixed
            // width holds.
            params.weight = 0f
            // Reassigning layoutParams is what applies the changed width and weight to the view.
            button!!.layoutParams = params
        }
    }

    /**
     * Mirror of RightButtonOnlyModifier that applies to button1.
     */
    class LeftButtonOnlyModifier : CustomModifier() {
        override fun customModify(controller: AlertController?, content: View?) {
            val button = content?.findViewById<CustomDialogButton>(R.id.iknow_alert_dialog_button1) as? CustomDialogButton
            val params = button?.layoutParams as LinearLayout.LayoutParams
            params.width =
                DensityUtil.dp2px(AppContext.application, 130)
            params.weight = 0f
            button!!.layoutParams = params
        }
    }

    /**
     * Restyles the message text and moves it down. It does nothing when content is null.
     */
    class NoTitleModifier : CustomModifier() {
        override fun customModify(controller: AlertController?, content: View?) {
            val messageView: TextView
            if (content != null) {
                messageView =
                    content.findViewById(R.id.iknow_alert_dialog_content_message) as TextView
                messageView.setTextColor(
                    ContextCompat.getColor(
                        content.context,
                        R.color.p_wz_12
                    )
                )
                messageView.textSize = 16f
                val params = messageView.getLayoutParams() as FrameLayout.LayoutParams
                // The 15 here is set directly as a margin, while widths and paddings elsewhere in
                // this file go through dp2px first.
                params.topMargin = 15
                messageView.layoutParams = params
            }
        }
    }

    /**
     * Shows the title-bar close icon and routes its clicks to the given listener.
     */
    class HaveCloseModifier(listener: View.OnClickListener) : CustomModifier() {
        /**
         * The listener is read when customModify runs, so reassigning it before then changes which
         * listener is attached.
         */
        var listener: View.OnClickListener

        init {
            this.listener = listener
        }

        override fun customModify(controller: AlertController?, content: View?) {
            if (content != null) {
                val close =
                    content.findViewById(R.id.iknow_alert_dialog_title_right_icon) as ImageView
                close.visibility = View.VISIBLE
                close.setImageResource(R.drawable.scrape_card_close_selector)
                close.setOnClickListener(listener)
            }
        }
    }

    /**
     * For a dialog with no title that still needs a close icon. It restyles the message like
     * NoTitleModifier, keeps the title row visible for the icon, and hides only the title text.
     */
    class NoTitleHaveCloseModifier(listener: View.OnClickListener) : CustomModifier() {
        var listener: View.OnClickListener

        init {
            this.listener = listener
        }

        override fun customModify(controller: AlertController?, content: View?) {
            if (content != null) {
                val message = content
                    .findViewById(R.id.iknow_alert_dialog_content_message) as TextView
                message.setTextColor(
                    ContextCompat.getColor(
                        content.context,
                        R.color.p_wz_12
                    )
                )
                message.textSize = 16f
                val titleTemplate = content
                    .findViewById(R.id.iknow_alert_dialog_title_template) as RelativeLayout
                // The template is kept visible because the close icon sits inside it.
                titleTemplate.visibility = View.VISIBLE
                val scrollPanel = content
                    .findViewById(R.id.iknow_alert_dialog_content_scroll_view_panel) as RelativeLayout
                scrollPanel.visibility = View.VISIBLE
                // Horizontal padding is 15 passed through dp2px on the left and right, with 0 on
                // the top and bottom.
                scrollPanel.setPadding(
                    DensityUtil.dp2px(AppContext.application, 15f),
                    0,
                    DensityUtil.dp2px(AppContext.application, 15f),
                    0
                )
                val title =
                    content.findViewById(R.id.iknow_alert_dialog_title_text) as TextView
                // GONE also frees the space the title text would take, leaving only the close icon
                // in the row.
                title.visibility = View.GONE
                val close =
                    content.findViewById(R.id.iknow_alert_dialog_title_right_icon) as ImageView
                close.visibility = View.VISIBLE
                close.setImageResource(R.drawable.scrape_card_close_selector)
                // Same close wiring as HaveCloseModifier.
                close.setOnClickListener(listener)
            }
        }
    }
}
