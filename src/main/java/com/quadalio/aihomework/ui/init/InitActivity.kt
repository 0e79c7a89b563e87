package com.quadalio.aihomework.ui.init

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.splash.SplashNavigator
import com.quadalio.aihomework.arch.BaseActivity
import kotlinx.coroutines.launch

/**
 * The launcher: runs the launch flow (init config from cache or network, hot update, new-user
 * guide query), ad init and the WebView warm-up, then starts MainActivity with the launch intent
 * and finishes.
 */
class InitActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            SplashNavigator(this@InitActivity, intent)
        }
    }
}
