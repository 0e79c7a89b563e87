package com.syronix.page.activity

import androidx.appcompat.app.AppCompatActivity

/** A hybrid page activity that is told when the whole app comes to the front or goes to the background. */
abstract class BaseCacheHybridActivity : AppCompatActivity() {
    abstract fun onAppForeground()

    abstract fun onAppBackground()
}
