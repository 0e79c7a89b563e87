package com.quadalio.aihomework.views.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.quadalio.aihomework.R

/**
 * Tells the user what the Wolfram mode does; shown the first time the switch is turned on.
 */
class WolframIntroDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wolfram_intro)
        findViewById<TextView>(R.id.wolfram_intro_ok)!!.setOnClickListener { dismiss() }
    }
}
