/*
 * Shows a bottom text-input dialog, filled from an InputInitData, that reports itself as not
 * cancelable. onViewCreated stores the views in fields and fills the title, hint, text and button
 * label. It then wires the close, clear and visibility-toggle clicks and opens the keyboard after
 * a delay. Callers reflect a submission with showWarning, resetState and setInputEnabled. A
 * warning disables submit until the text changes, and disabling input swaps the action text for a
 * loading image. Every dismissal reports false to the StatisticsCallback.
 */
package app.dialogs

import androidx.core.widget.doAfterTextChanged
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.base.BaseBottomDialog
import com.quadalio.aihomework.utils.KeyboardUtils
import app.tools.StatisticsCallback
import com.bumptech.glide.Glide
import com.quadalio.aihomework.R

class InputDialog : BaseBottomDialog {
    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    var initData: InputInitData? = null
    var submitLayout: RelativeLayout? = null
    var inputEdit: EditText? = null
    var mClearIcon: ImageView? = null
    var callback: StatisticsCallback? = null
    var warnLayout: RelativeLayout? = null
    var warnText: TextView? = null
    var mVisibilityToggle: FrameLayout? = null
    var actionText: TextView? = null
    var loadingIcon: ImageView? = null
    
    /**
     * The no-argument form leaves initData and callback null, so nothing is filled in and
     * dismissal reports to no one.
     */
    constructor()
    constructor(inputInitData: InputInitData, callback: StatisticsCallback) : super() {
        initData = inputInitData
        this.callback = callback
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_input_layout
    }

    override fun getThemeRes(): Int {
        return R.style.InputKeyboardDialogStyle
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Undoes showWarning; it also runs on every text change.
     */
    public fun resetState() {
        submitLayout?.setEnabled(true)
        warnLayout?.setVisibility(View.GONE)
        warnText?.setText("")
    }

    /**
     * Disabling turns off the input, clear and toggle controls, hides the action text and loads
     * the loading image with Glide. Enabling hides that image and clears its animation.
     */
    public fun setInputEnabled(enable: Boolean) {
        inputEdit?.setEnabled(enable)
        mClearIcon?.setEnabled(enable)
        mVisibilityToggle?.setEnabled(enable)
        val textView: TextView? = actionText
        textView?.setVisibility(if (enable) View.VISIBLE else View.GONE)
        if (enable) {
            loadingIcon?.setVisibility(View.GONE)
            loadingIcon?.clearAnimation()
        } else {
            val imageView: ImageView? = loadingIcon
            imageView?.setVisibility(View.VISIBLE)
            if (imageView != null) {
                Glide.with(imageView.getContext())
                    .`as`(Drawable::class.java)
                    .load(R.drawable.input_loading)
                    .into(imageView)
            }
        }
    }

    public fun showWarning(warnText: String) {
        submitLayout?.setEnabled(false)
        warnLayout?.setVisibility(View.VISIBLE)
        this.warnText?.setText(warnText)
    }

    /**
     * Runs on every dismissal, including the close button's, so the callback always learns the
     * dialog closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val statisticsCallback: StatisticsCallback? = callback
        statisticsCallback?.onFinished(false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val closeButton = view.findViewById<ImageView>(R.id.iv_close)
        val dialogTitleLabel = view.findViewById<TextView>(R.id.tv_title)
        submitLayout = view.findViewById(R.id.rl_submit)
        inputEdit = view.findViewById(R.id.et_edit)
        mClearIcon = view.findViewById(R.id.iv_clear)
        warnLayout = view.findViewById(R.id.rl_warning)
        warnText = view.findViewById(R.id.tv_warning)
        mVisibilityToggle = view.findViewById(R.id.iv_visibility_toggle)
        actionText = view.findViewById(R.id.tv_action)
        loadingIcon = view.findViewById(R.id.iv_loading)
        
        // Only the title view and the close button are asserted non-null; every other view use is
        // null-checked.
        dialogTitleLabel!!.setText(initData?.title)
        inputEdit?.setHint(" " + initData?.hint)
        inputEdit?.setText(initData?.inputText)
        actionText?.setText(initData?.btnText)
        
        val inputText = initData?.inputText
        // Hidden only when the starting text is empty; with no initData the icon shows.
        mClearIcon?.setVisibility(if (inputText != null && inputText.length == 0) View.GONE else View.VISIBLE)

        closeButton!!.setOnClickListener { dismiss() }
        // The listener gets this dialog with code 0 for the clear icon and code 1 for the
        // visibility toggle below.
        mClearIcon?.setOnClickListener(ToolsInputClickListener(this, 0))
        val editText: EditText? = inputEdit
        editText?.doAfterTextChanged {
            // Typing clears a shown warning; the clear icon shows only while there is text.
            resetState()
            mClearIcon?.setVisibility(if (it.isNullOrEmpty()) View.GONE else View.VISIBLE)
        }
        mVisibilityToggle?.setOnClickListener(ToolsInputClickListener(this, 1))

        // Runs 150 ms after the view is created, once layout has had time to
        // settle: the keyboard shows for the view, then the input takes the focus.
        view.postDelayed({
            KeyboardUtils.showSoftInput(view)
            inputEdit?.requestFocus()
        }, 150)
    }
}
