package com.quadalio.aihomework.ui.init

import android.os.Bundle
import com.quadalio.aihomework.arch.BaseActivity
import com.quadalio.aihomework.ui.MainActivity

/**
 * The launcher: runs the launch flow, then starts MainActivity with the launch intent and finishes.
 */
class InitActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(MainActivity.intents.createIntent(context = this, intent = intent))
        finish()
    }
}
