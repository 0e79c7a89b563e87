package com.quadalio.aihomework.ui.init

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.launch3.LaunchCoordinator
import com.quadalio.aihomework.arch.BaseActivity
import com.quadalio.aihomework.ui.MainActivity
import kotlinx.coroutines.launch

/**
 * The launcher: runs the launch flow (init config from cache or network, hot update, new-user
 * guide query), then starts MainActivity with the launch intent and finishes.
 */
class InitActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val result = LaunchCoordinator.launch()
            startActivity(
                MainActivity.intents.createIntent(
                    context = this@InitActivity,
                    intent = intent,
                    launchPrepared = true,
                    showGuide = result.hasNewUserGuide,
                )
            )
            finish()
        }
    }
}
