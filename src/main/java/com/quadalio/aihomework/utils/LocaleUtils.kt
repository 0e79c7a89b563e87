/*
 * Resolves and applies the app's locale. refreshLocale picks the saved language tag, or the system
 * locale when none is saved. It sets the JVM default and the application resources, and can
 * restart the resumed screen through MainActivity. It also reports its own duration to
 * AppLaunchTracker.
 */
package com.quadalio.aihomework.utils

import android.content.Context
import android.view.View
import androidx.core.text.TextUtilsCompat
import com.quadalio.aihomework.ui.MainActivity
import app.launch.ActivityTracker
import app.launch.AppPreferences
import java.util.Locale
import app.core.ServiceLocator

object LocaleUtils {
    fun isRtlLocale(context: Context): Boolean {
        val conf = context.resources.configuration
        val locale = conf.locale
        val direction = TextUtilsCompat.getLayoutDirectionFromLocale(locale)
        return direction == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Entries are language tags, some with a region.
     */
    val supportedLanguages = arrayListOf(
        "en",          // English
        "zh-CN",       // Simplified Chinese
        "zh-HK",       // Traditional Chinese
        "vi",           // Vietnamese
        "id",           // Indonesian
        "fr",           // French
        "ru",           // Russian
        "ar",           // Arabic
        "nl",           // Dutch
        "de",           // German
        "es",           // Spanish
        "ms",           // Malay
        "it",           // Italian
        "pt",           // Portuguese
        "ja",           // Japanese
        "ko",            // Korean

        )

    var currentLocale: Locale = Locale.getDefault()
        private set
    /**
     * Captured once, when the object is first used and before refreshLocale changes the default.
     * An empty saved preference can then restore it.
     */
    val systemLocale: Locale = Locale.getDefault()

    fun refreshLocale(recreate: Boolean) {
        val st = System.currentTimeMillis()
        val langTag = AppPreferences.instance.getLocaleLanguage()
        // Example: "zh-HK" becomes a Chinese locale for region HK; an empty tag falls back to
        // systemLocale.
        val locale = if (langTag.isEmpty()) systemLocale
        else Locale.forLanguageTag(langTag)

        currentLocale = locale
        Locale.setDefault(locale)
        val applicationContext = ServiceLocator.getAppContext()
        applicationContext.resources.apply {
            val config = configuration
            config.setLocale(locale)
            updateConfiguration(config, displayMetrics)
        }
        // The restart happens only when a resumed activity exists; otherwise only the locale state
        // changes.
        if (recreate) {
            val na = ActivityTracker.getResumedActivity()
            if (na != null) {
                val intent = MainActivity.createRecreateIntent(na, "language")
                na.startActivity(intent)
            }
        }

        val cost = System.currentTimeMillis() - st
        // AppLaunchTracker keeps only the first cost per event name, so only the first refresh is
        // reported.
        AppLaunchTracker.recordAppOperationCost(
            cost,
            "LocalesKt:refreshLocale"
        )
    }
}
