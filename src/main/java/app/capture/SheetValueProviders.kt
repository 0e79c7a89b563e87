package app.capture

import android.content.Context
import android.view.WindowManager
import app.core.ServiceLocator
import density.DensityUtils

/** What the result sheet's manager reads once: the window manager its windows go to and the screen's height. */
object SheetValueProviders {
    @JvmField
    val WINDOW_MANAGER: () -> WindowManager? = { ServiceLocator.appContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager }

    @JvmField
    val SCREEN_HEIGHT: () -> Int = { DensityUtils.getScreenHeight() }
}
