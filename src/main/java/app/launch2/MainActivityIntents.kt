/*
 * Builds intents that open MainActivity in one of two ways: reusing the running instance,
 * optionally carrying over a source intent's data, or restarting the whole task from scratch.
 */
package app.launch2

import android.content.Context
import android.content.Intent
import com.quadalio.aihomework.ui.MainActivity

class MainActivityIntents {

    fun createIntent(
        context: Context,
        intent: Intent? = null,
        launchPrepared: Boolean = false,
        showGuide: Boolean = false,
        hasShowColdSplashAd: Boolean = false,
        triggerHotStart: Boolean = false,
    ): Intent {
        // CLEAR_TOP with SINGLE_TOP removes activities above a running MainActivity and delivers
        // the intent to that instance instead of creating another.
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        return Intent(context, MainActivity::class.java).apply {
            addFlags(flags)
            if (intent != null) {
                // Only the URI permission grant bits are copied from the source flags; its other
                // launch flags are dropped.
                val copyFlags = intent.flags and
                        (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
                addFlags(copyFlags)
                action = intent.action
                // Setting data alone clears the type, so when a type is present both go through
                // setDataAndType.
                if (intent.type != null) {
                    setDataAndType(intent.data, intent.type)
                } else {
                    data = intent.data
                }
                intent.categories?.forEach { addCategory(it) }
                intent.extras?.let { extras ->
                    putExtras(extras)
                }
                clipData = intent.clipData
            }
            // These extras are put after the copied ones, so they override any same-named keys
            // from the source intent.
            putExtra("EXTRA_LAUNCH_PREPARED", launchPrepared)
            putExtra("EXTRA_LAUNCH_SHOW_GUIDE", showGuide)
            putExtra("EXTRA_HAS_SHOW_COLD_SPLASH_AD", hasShowColdSplashAd)
            putExtra("EXTRA_TRIGGER_HOT_START", triggerHotStart)
        }
    }

    fun createRecreateIntent(context: Context, reason: String): Intent {
        // CLEAR_TASK with NEW_TASK finishes every activity in the task before a fresh MainActivity
        // starts.
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        return Intent(context, MainActivity::class.java).apply {
            addFlags(flags)
            putExtra("EXTRA_RECREATE_HOME_REASON", reason)
        }
    }
}
