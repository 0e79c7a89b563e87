/*
 * Bottom dialog that wraps its content in both directions and is offset by -100 through
 * getDialogOffsetY. Its body text is two string resources joined by a space. Its action text hands
 * clicks to HintDialogClickListener with mode 1.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.base.BaseBottomDialog

class TipDialog : BaseBottomDialog() {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which getDialogHeight also returns.
     */
    override fun getDialogWidth(): Int {
        return -2
    }

    override fun getDialogHeight(): Int {
        return -2
    }

    override fun getLayoutId(): Int {
        return 2131493138
    }

    override fun getDialogOffsetY(): Int {
        return -100
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(2131298209)!!.setOnClickListener(
            HintDialogClickListener(
                this, 1
            )
        )
        view.findViewById<TextView>(2131298234)!!.text =
            view.context.resources.getString(2131952940) + " " + view.context.resources.getString(
                2131952941
            )
    }

    companion object {
        const val defaultFlag = 0
    }
}
