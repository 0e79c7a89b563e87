/*
 * Shows a full-screen, non-cancelable retention offer for one package given as JSON. onViewCreated
 * logs a shown event with eventArgs and parses packageJson. If that yields null, it dismisses and
 * answers the JavaScript callback with data 0. Otherwise it shows the price and plan texts for a
 * monthly or special plan and hands both buttons to DialogResultClickListener with codes 0 and 1.
 * The static showing flag is cleared on each dismissal, but this class never sets it.
 */
package app.dialogs

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.base.BaseBottomDialog
import app.launch.ActivityTracker
import app.core.ServiceLocator
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.Package
import com.quadalio.aihomework.utils.setThrottledClickListener
import com.dradenor.nlog.statistics.Statistics
import org.json.JSONObject
import com.baidu.homework.common.ui.widget.JsCallback

class RetentionOfferDialog : BaseBottomDialog {
    constructor()

    constructor(i: Int)

    companion object {
        /** Whether a retention dialog is up; cleared on every dismissal. */
        @JvmStatic
        var isRetentionDialogShowing = false
    }

    /**
     * Shown struck through, with a "$" prefix and a per-month suffix, only for the monthly plan.
     */
    public var originalPrice: String = ""

    /**
     * True selects firstPrice and the premium texts; false selects salePrice and the special-plan
     * texts.
     */
    public var isMonthlyPlan: Boolean = true

    public var packageJson: String = ""

    public var jsCallback: JsCallback? = null

    /**
     * Passed as extra arguments with every event logged through trackEvent.
     */
    public var eventArgs: Array<String> = arrayOf()

    override fun isCancelable(): Boolean = false

    override fun getLayoutId(): Int = R.layout.dialog_retention_offer

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isRetentionDialogShowing = false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // track shown
        trackEvent("H63_001")

        val gson = ServiceLocator.gson

        val selectedPackage = gson.fromJson<Package>(packageJson, Package::class.java)
        if (selectedPackage == null) {
            dismissAllowingStateLoss()
            jsCallback?.call(JSONObject().apply {
                    put("data", 0)
                })
            return
        }

        // Prices arrive in hundredths: 999 shows as $9.99, while 1000 shows as $10.0.
        val price = (if (isMonthlyPlan) selectedPackage.firstPrice else selectedPackage.salePrice).toFloat() / 100f

        view.findViewById<TextView>(R.id.tv_price)!!.text = "$" + price

        if (isMonthlyPlan) {
            // The month suffix comes from the resumed activity if there is one, else from the
            // application context.
            val context = ActivityTracker.getResumedActivity() ?: ServiceLocator.appContext
            val tvOriPrice = view.findViewById<TextView>(R.id.tv_ori_price)!!
            tvOriPrice.apply {
                visibility = View.VISIBLE
                text = ("$" + originalPrice) + context.getString(R.string.app_segsExp_month)
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                invalidate()
            }
        }

        val tvPlanSpec = view.findViewById<TextView>(R.id.tv_plan_spec)!!
        val tvPlanType = view.findViewById<TextView>(R.id.tv_plan_type)!!
        if (isMonthlyPlan) {
            tvPlanSpec.text = view.context.getString(R.string.pay_get_premium)
            tvPlanType.text = view.context.getString(R.string.pay_monthly_proile)
        } else {
            tvPlanSpec.text = view.context.getString(R.string.price_special_plan)
            tvPlanType.text = view.context.getString(R.string.price_special_plan_desc)
        }

        val btnOk = view.findViewById<TextView>(R.id.btn_ok)!!

        btnOk.setThrottledClickListener(DialogResultClickListener(this, 0))

        val btnClose = view.findViewById<ImageView>(R.id.close_icon)!!

        btnClose.setThrottledClickListener(DialogResultClickListener(this, 1))
    }

    fun trackEvent(eventId: String) {

        Statistics.onNlogStatEvent(eventId, *eventArgs)
    }


    /**
     * Removes this fragment before showing, so a repeated show does not find it already added. Any
     * exception from either step is ignored, so a failed show is silent.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {

        try {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(this)
            transaction.commit()
            super.show(fragmentManager, tag)
        } catch (e: Exception) {
        }
    }
}
