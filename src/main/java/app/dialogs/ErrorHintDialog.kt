/*
 * Shows a full-width bottom sheet whose icon, three texts and logged events depend on two string
 * arguments, "type" and "from". A type of "6050" selects one set of resources and events, and any
 * other value selects the other. Within each set, a "from" of "submit" picks the second variant
 * and sends scansource "1"; otherwise it sends "0". The action text logs its event, calls
 * onActionListener if one is set, then dismisses the sheet. The close image hands its click to
 * HintDialogClickListener with mode 2.
 */
package app.dialogs

import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseBottomDialog
import com.dradenor.nlog.statistics.Statistics

class ErrorHintDialog : BaseBottomDialog() {

    /**
     * Runs from the action text's click before the dialog dismisses. If it is null, the click only
     * logs and dismisses.
     */
    var onActionListener: (() -> Unit?)? = null

    override fun getLayoutId(): Int = 2131493137

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogGravity() = Gravity.BOTTOM

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become empty strings, so a dialog shown without them takes the
        // non-6050, non-submit branch everywhere.
        val errorCode = arguments?.getString("type") ?: ""
        val from = arguments?.getString("from") ?: ""
        Log.e("type", "onViewCreated: errorCode->$errorCode")
        Log.e("type", "onViewCreated: from->$from")
        // The shown event is HCA_027 for code 6050 and HCA_026 otherwise. For example, type "6050"
        // with from "submit" sends HCA_027 with scansource "1".
        if (errorCode == "6050") {
            Statistics.onNlogStatEvent(
                "HCA_027",
                "scansource",
                if (from == "submit") "1" else "0"
            )
        } else {
            Statistics.onNlogStatEvent("HCA_026", "scansource", if (from == "submit") "1" else "0")
        }
        // The icon depends only on the code. Each of the three texts below picks one of four
        // strings, by code first and then by whether from is "submit".
        view.findViewById<ImageView>(2131297370)!!
            .setImageResource(if (errorCode == "6050") 2131231863 else 2131231862)
        view.findViewById<TextView>(2131298234)!!.text = if (errorCode == "6050") {
            if (from == "submit") {
                view.context.getString(2131952424)
            } else {
                view.context.getString(2131952414)
            }
        } else {
            if (from == "submit") {
                view.context.getString(2131952427)
            } else {
                view.context.getString(2131952426)
            }
        }
        view.findViewById<TextView>(2131298223)!!.text = if (errorCode == "6050") {
            if (from == "submit") {
                view.context.getString(2131952423)
            } else {
                view.context.getString(2131952422)
            }
        } else {
            if (from == "submit") {
                view.context.getString(2131952420)
            } else {
                view.context.getString(2131952416)
            }
        }
        view.findViewById<TextView>(2131298209)!!.text = if (errorCode == "6050") {
            if (from == "submit") {
                view.context.getString(2131952418)
            } else {
                view.context.getString(2131952417)
            }
        } else {
            if (from == "submit") {
                view.context.getString(2131952421)
            } else {
                view.context.getString(2131952419)
            }
        }
        // The text view that got its label just above also serves as the action button.
        view.findViewById<TextView>(2131298209)!!
            .setOnClickListener {
                if (errorCode == "6050") {
                    Statistics.onNlogStatEvent(
                        "HCA_029",
                        "scansource",
                        if (from == "submit") "1" else "0"
                    )
                } else {
                    Statistics.onNlogStatEvent(
                        "HCA_028",
                        "scansource",
                        if (from == "submit") "1" else "0"
                    )
                }
                onActionListener?.invoke()
                dismiss()
            }
        view.findViewById<TextView>(2131298209)!!.typeface = Typeface.DEFAULT_BOLD
        // TipDialog passes mode 1 to the same listener for its action text.
        view.findViewById<ImageView>(2131297359)!!.setOnClickListener(
            HintDialogClickListener(
                this, 2
            )
        )
    }

    companion object {
        const val stateVersion = 0
    }
}
