package com.quadalio.aihomework.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import com.quadalio.aihomework.R

/**
 * The editor that opens over the chat page (in the main activity's web mask) for a sent question:
 * its text is changed and sent again through [onSubmit], with the picture description it came with.
 */
class EditMsgView(context: Context, private val onSubmit: (String, String) -> Unit) : LinearLayout(context) {

    fun interface OnDismissListener {
        fun onDismiss()
    }

    private var dismissListener: OnDismissListener? = null
    private var graphDesc = ""
    private val input: EditText

    init {
        orientation = VERTICAL
        isClickable = true
        setBackgroundResource(R.color.chat_input_background_color)
        LayoutInflater.from(context).inflate(R.layout.view_edit_msg, this, true)
        input = findViewById(R.id.edit_msg_input)!!
        findViewById<View>(R.id.edit_msg_cancel)!!.setOnClickListener(EditMsgClickListener(this, 0))
        findViewById<View>(R.id.edit_msg_send)!!.setOnClickListener(EditMsgClickListener(this, 1))
    }

    /** Sends the changed text, if any, and closes the editor. */
    fun submit() {
        val text = input.text.toString()
        if (text.isBlank()) return
        dismiss()
        onSubmit(text, graphDesc)
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    /** Shows the editor at the bottom of [root] with the question's [content]. */
    fun show(root: FrameLayout, content: String, graphDesc: String, requestType: Int) {
        this.graphDesc = graphDesc
        input.setText(content)
        input.setSelection(content.length)
        root.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // the mask lies under the screens of the navigation host until an editor shows in it
        root.bringToFront()
        input.requestFocus()
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        isShowing.value = false
        dismissListener?.onDismiss()
    }

    companion object {
        @JvmField
        val isShowing = MutableLiveData(false)
    }
}
