/*
 * Supplies the grade options for a picker and a LiveData that holds the current grade ID.
 * buildOptions turns fixed integer keys into localized labels and returns the top-level entries:
 * 2000 through 6000, with 1000 placed first when the init config's locLink is 1.
 */
package app.dialogs

import androidx.lifecycle.MutableLiveData
import com.quadalio.aihomework.R
import app.core.ServiceLocator
import extensions.getString2
import app.launch.AppPreferences

object SubscribeOptions {
    // 当前年级 ID
    val optionsLiveData = MutableLiveData(AppPreferences.gradeSelectedIdRecord2)

    /**
     * Builds a new list on each call and looks up every label again with the app context. The map
     * also holds sub-keys such as 1001 or 2003, but only the keys ending in 000 go into the list.
     */
    fun buildOptions(): ArrayList<Grade> {
        // A null initConfig or any locLink other than 1 counts as false.
        val hasLocLink: Boolean = AppPreferences.initConfig?.locLink  == 1

        val dialog = SelectGradeUtils.gradeDialog

        val stringMap = mapOf(
            1000 to getString2(R.string.subscribe_options_3000, ServiceLocator.getAppContext()),
            1001 to getString2(R.string.subscribe_options_3008, ServiceLocator.getAppContext()),
            1002 to getString2(R.string.subscribe_options_3017, ServiceLocator.getAppContext()),
            1003 to getString2(R.string.subscribe_options_3018, ServiceLocator.getAppContext()),
            1004 to getString2(R.string.subscribe_options_3019, ServiceLocator.getAppContext()),
            1005 to getString2(R.string.subscribe_options_3020, ServiceLocator.getAppContext()),
            1006 to getString2(R.string.subscribe_options_3021, ServiceLocator.getAppContext()),

            2000 to getString2(R.string.subscribe_options_page_1005, ServiceLocator.getAppContext()),
            2001 to getString2(R.string.subscribe_options_3022, ServiceLocator.getAppContext()),
            2002 to getString2(R.string.subscribe_options_3023, ServiceLocator.getAppContext()),
            2003 to getString2(R.string.subscribe_options_3024, ServiceLocator.getAppContext()),

            3000 to getString2(R.string.subscribe_options_3001, ServiceLocator.getAppContext()),
            3001 to getString2(R.string.subscribe_options_3006, ServiceLocator.getAppContext()),
            3002 to getString2(R.string.subscribe_options_3009, ServiceLocator.getAppContext()),
            3003 to getString2(R.string.subscribe_options_3010, ServiceLocator.getAppContext()),

            4000 to getString2(R.string.subscribe_options_3002, ServiceLocator.getAppContext()),
            4001 to getString2(R.string.subscribe_options_3011, ServiceLocator.getAppContext()),
            4002 to getString2(R.string.subscribe_options_3012, ServiceLocator.getAppContext()),
            4003 to getString2(R.string.subscribe_options_3013, ServiceLocator.getAppContext()),
            4004 to getString2(R.string.subscribe_options_3014, ServiceLocator.getAppContext()),
            4005 to getString2(R.string.subscribe_options_3015, ServiceLocator.getAppContext()),

            5000 to getString2(R.string.subscribe_options_3003, ServiceLocator.getAppContext()),
            6000 to getString2(R.string.subscribe_options_3004, ServiceLocator.getAppContext()),
        )

        // With locLink 1 the list holds six grades, 1000 to 6000 in order. Otherwise it holds
        // five, starting at 2000. Each label is read from the map under its own key, and every one
        // of those keys is present in the map.
        var options: ArrayList<Grade> = if (hasLocLink) {
            arrayListOf(
                Grade(stringMap[1000]!!, 1000),
                Grade(stringMap[2000]!!, 2000),
                Grade(stringMap[3000]!!, 3000),
                Grade(stringMap[4000]!!, 4000),
                Grade(stringMap[5000]!!, 5000),
                Grade(stringMap[6000]!!, 6000)
            )
        } else {
            arrayListOf(
                Grade(stringMap[2000]!!, 2000),
                Grade(stringMap[3000]!!, 3000),
                Grade(stringMap[4000]!!, 4000),
                Grade(stringMap[5000]!!, 5000),
                Grade(stringMap[6000]!!, 6000)
            )
        }
        return options

    }
}
