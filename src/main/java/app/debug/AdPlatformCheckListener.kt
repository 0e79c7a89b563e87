/*
 * Stores the ad platform code picked in the debug dialog's radio group and switches ad debug mode
 * on.
 */
package app.debug

import android.widget.RadioGroup
import app.launch.AppPreferences
import com.quadalio.aihomework.R

class AdPlatformCheckListener : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkId: Int) {
        // Platform code stored in the preferences
        val value = when (checkId) {
            R.id.AppLovin -> {
                5
            }
            R.id.Vungle -> {
                13
            }
            R.id.Inmobi -> {
                3
            }
            R.id.Pangle -> {
                50
            }
            else -> {
                2
            }
        }
        AppPreferences.adsDebugPlatform = value
        AdPlatformDebugItem.let {
            // Choosing a platform forces debug mode on, then notifies properties 4 and 2, the same
            // pair onToggle sends.
            AppPreferences.isAdsDebug = true
            it.notifyPropertyChanged(4)
            it.notifyPropertyChanged(2)
        }
    }
}
