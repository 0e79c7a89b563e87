package com.quadalio.aihomework.views.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.Observable
import app.dialogs.DialogButtonBinding
import app.dialogs.DialogButtonTarget
import app.dialogs.DialogTextState

/**
 * The app's alert dialog: a title, a message or a custom view, and a positive and a negative
 * button. Each button is set up by a lambda that receives its [DialogButtonBinding] (text, primary
 * flag, click handler); a button nobody set up stays hidden.
 */
open class QuestionAiBaseDialog(context: Context) : Dialog(context) {

    enum class ButtonType { POSITIVE, NEGATIVE }

    val textState = DialogTextState(this)

    private var customView: View? = null
    private val shownButtons = mutableSetOf<ButtonType>()
    private var iconRes = 0
    private var iconSetup: (ImageView) -> Unit = {}
    private var buttonVertical = false

    init {
        if (context is Activity) setOwnerActivity(context)
    }

    override fun setTitle(title: CharSequence?) {
        textState.titleText = title ?: ""
        textState.notifyPropertyChanged(0)
    }

    override fun setTitle(titleId: Int) = setTitle(context.getText(titleId))

    fun setMessage(message: CharSequence) {
        textState.messageText = message
        textState.notifyPropertyChanged(0)
    }

    fun setMessage(messageId: Int) = setMessage(context.getText(messageId))

    fun setCustomView(view: View) {
        customView = view
    }

    /** An icon above the title; [setup] gets its view. */
    fun setIcon(resId: Int, setup: (ImageView) -> Unit = {}) {
        iconRes = resId
        iconSetup = setup
    }

    /** The buttons one above the other. */
    fun setButtonVertical(vertical: Boolean) {
        buttonVertical = vertical
    }

    fun setButton(type: ButtonType, setup: (DialogButtonTarget) -> Unit) {
        shownButtons += type
        setup(button(type))
    }

    private fun button(type: ButtonType): DialogButtonBinding =
        if (type == ButtonType.POSITIVE) textState.primaryButton else textState.secondaryButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (iconRes != 0) root.addView(ImageView(context).apply { setImageResource(iconRes); iconSetup(this) })
        val title = TextView(context)
        val message = TextView(context)
        root.addView(title)
        root.addView(message)
        customView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            root.addView(FrameLayout(context).apply { addView(it) })
        }
        val buttons = LinearLayout(context).apply { if (buttonVertical) orientation = LinearLayout.VERTICAL }
        for (type in listOf(ButtonType.NEGATIVE, ButtonType.POSITIVE)) {
            if (type !in shownButtons) continue
            val state = button(type)
            val view = Button(context).apply {
                id = if (type == ButtonType.POSITIVE) android.R.id.button1 else android.R.id.button2
                text = state.text
                if (state.icon != 0) setCompoundDrawablesWithIntrinsicBounds(state.icon, 0, 0, 0)
                setOnClickListener { state.performClick() }
            }
            state.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    view.text = state.text
                }
            })
            buttons.addView(view)
        }
        root.addView(buttons)
        fun showText() {
            title.text = textState.titleText
            title.visibility = if (textState.titleText.isEmpty()) View.GONE else View.VISIBLE
            message.text = textState.messageText
            message.visibility = if (textState.messageText.isEmpty()) View.GONE else View.VISIBLE
        }
        showText()
        textState.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showText()
        })
        setContentView(root)
    }
}
