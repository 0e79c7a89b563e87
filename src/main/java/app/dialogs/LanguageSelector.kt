/*
 * Tracks the translation target language as display names taken from the comma-separated
 * language_list_all string. currentLanguage maps the device locale to one of these names, and
 * languageList puts that name first. setLanguage stores a choice in AppPreferences.translateTo and
 * logs it, and showLanguageDialog builds the language bottom sheet. Each read of currentLanguage
 * or languageList rebuilds the code-to-name map, which also refreshes defaultLanguage.
 * languageSheet keeps the last built sheet so the next showLanguageDialog call can dismiss it
 * first.
 */
package app.dialogs

import android.app.Activity
import android.graphics.Point
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.core.ServiceLocator
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.sheet.BottomSheetFactory
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.LocaleUtils
import com.quadalio.aihomework.views.dialog.LanguageBottomSheetDialogView
import com.syronix.design.widget.CustomHeightBottomSheetDialog
import com.dradenor.nlog.statistics.Statistics

object LanguageSelector {
    var languageSheet: CustomHeightBottomSheetDialog? = null
    var defaultLanguage = "English"
    /**
     * Only Chinese gets the country appended. "zh" with country "TW" becomes "zh-TW" and then maps
     * as "zh-HK", while "zh" with "CN" stays "zh-CN". A code missing from the map yields
     * defaultLanguage.
     */
    val currentLanguage: String
        get() {
            var lan =
                LocaleUtils.currentLocale.language
            if (lan == "zh") {
                lan = lan + "-" + LocaleUtils.currentLocale.country
            }
            if (lan == "zh-TW") {
                lan = "zh-HK"
            }
            return getLanguageMap()[lan] ?: defaultLanguage
        }
    var clickTime = 0

    /** The shortcut id of the translate card in the chat's shortcut list. */
    var selectionCount = 0


    /**
     * Codes are paired with list entries by position, so the resource must list at least 31 names
     * in this exact order. If it has fewer, the index lookup throws. The failure branch then
     * returns an empty map and leaves defaultLanguage unchanged. On success, defaultLanguage
     * becomes the name at position 4.
     */
    fun getLanguageMap(): Map<String, String> {
        //构造目标 map ， code 和语言
        var currentLanguageMap = mapOf<String, String>()

        val fromArray =
            ServiceLocator.appContext.resources.getString(R.string.language_list_all)


        var list = ArrayList<String>().apply {
            fromArray.split(",").forEach {
                add(it.trim())
            }
        }

        runCatching {
            currentLanguageMap = mapOf(
                "af" to list[0],
                "ar" to list[1],
                "bn" to list[2],
                "nl" to list[3],
                "en" to list[4],
                "fr" to list[5],
                "de" to list[6],
                "el" to list[7],
                "is" to list[8],
                "in" to list[9],
                "it" to list[10],
                "ja" to list[11],
                "ko" to list[12],
                "lv" to list[13],
                "mr" to list[14],
                "ne" to list[15],
                "pl" to list[16],
                "pa" to list[17],
                "ru" to list[18],
                "es" to list[19],
                "sw" to list[20],
                "zh-CN" to list[21],
                "te" to list[22],
                "th" to list[23],
                "tr" to list[24],
                "uk" to list[25],
                "zh-HK" to list[26],
                "ur" to list[27],
                "cy" to list[28],
                "vi" to list[29],
                "ms" to list[30],
            )
            defaultLanguage = currentLanguageMap.get("en")!!
        }.onFailure {
            it.toString()
            currentLanguageMap = mapOf()
        }

        return currentLanguageMap
    }

    /**
     * remove drops only the first match. If currentLanguage is not in the resource list, for
     * example the fallback "English" when the names are localized, it is still inserted at the
     * front, giving one extra entry.
     */
    val languageList: ArrayList<String>
        get() {
            // prefer the resumed activity, fall back to the application context
            val activity = ActivityTracker.getResumedActivity() ?: ServiceLocator.appContext
            return ArrayList<String>().apply {
                val  lang   =  activity.resources.getString(R.string.language_list_all)

                val list1=lang.split(",")
                val list2=  ArrayList<String>()
                list1.forEach {
                           list2.add(it.trim())
                }
                addAll(list2)
                remove(currentLanguage)
                add(0, currentLanguage) // current language first
            }

        }

    /**
     * Blank names are ignored. Otherwise the name is stored and a GUC_019 event is logged with it.
     */
    fun setLanguage(newLanguage: String) {
        if (newLanguage.isBlank()) return
        AppPreferences.translateTo = newLanguage
        Statistics.onNlogStatEvent("GUC_019", "languagetype", newLanguage

        )
    }

    /**
     * An explicit language overrides the stored one. If the second preference is still empty,
     * currentLanguage is stored as the starting choice.
     */
    fun showLanguageDialog(
        activity: Activity,
        language: String? = null,
        onClose: (String) -> Unit
    ) {
        languageSheet?.dismiss()
        languageSheet = null

        if (!language.isNullOrBlank()) {
            setLanguage(language)
        }

        if (AppPreferences.getTranslateTo2().isEmpty())
            setLanguage(currentLanguage)

        val ctx = ActivityTracker.getResumedActivity() ?: ServiceLocator.appContext

        // calculate dialog height
        val height: Number =
            if (AppPreferences.startupDone) AppPreferences.fontScale else (ContextCompat.getSystemService(
                activity,
                WindowManager::class.java
            )?.let {
                val size = Point()
                it.defaultDisplay.getRealSize(size)
                size.y
            } ?: -1) * 0.88

        // create bottom sheet
        val builder = BottomSheetFactory().create(activity, height.toInt(), height.toInt())
        builder.addView(
            LanguageBottomSheetDialogView(
                context = activity,
            )
        )
        builder.setBottomSheetBackground(
            (ctx.getDrawable(R.drawable.shape_white_bg_top))
        )
        builder.applyDefaults()
        builder.applyTheme()
        val dialog = builder.build()
        // Stored so that a later call can dismiss this sheet before building a new one.
        languageSheet = dialog
        // The callback gets the target language stored by setLanguage.
        dialog?.setOnDismissListener {
            onClose.invoke(AppPreferences.translateTo)
        }
    }


}
