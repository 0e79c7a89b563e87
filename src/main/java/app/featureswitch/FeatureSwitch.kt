package app.featureswitch

import android.content.Context
import app.featureflag.FeatureFlag
import globals.AppGlobals

/** The on/off state of each [FeatureFlag], stored under the flag's name; every flag starts off. */
object FeatureSwitch {

    private fun preferences() =
        AppGlobals.context.getSharedPreferences("feature_switch", Context.MODE_PRIVATE)

    @JvmStatic
    fun isEnabled(flag: FeatureFlag): Boolean = preferences().getBoolean(flag.name, false)

    @JvmStatic
    fun putBoolean(flag: FeatureFlag, enabled: Boolean) {
        preferences().edit().putBoolean(flag.name, enabled).apply()
    }

}
