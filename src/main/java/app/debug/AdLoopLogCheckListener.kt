/*
 * Shows the loop log of one ad manager in the debug fragment's text view, chosen by the checked
 * radio button. Each of the four ids reads the logBuffer of the matching manager singleton's
 * loopLogger; any other id leaves the text as it was.
 */
package app.debug

import android.widget.RadioGroup
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager
import com.quadalio.aihomework.ui.adNew.manager.InterstitialAdManager
import com.quadalio.aihomework.ui.adNew.manager.RewardAdManager
import com.quadalio.aihomework.ui.debug.AdLoopLogFragment

class AdLoopLogCheckListener(private val fragment: AdLoopLogFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkId: Int) {
        when (checkId) {
            R.id.cold -> {
                // If loopLogger is null, the safe call yields null and toString turns it into the
                // literal text "null" rather than throwing.
                fragment.binding.tv.text = ColdSplashAdManager.instance.loopLogger?.logBuffer.toString()
            }

            R.id.hot -> {
                fragment.binding.tv.text = HotSplashAdManager.instance.loopLogger?.logBuffer.toString()
            }

            R.id.rv -> {
                fragment.binding.tv.text = RewardAdManager.instance.loopLogger?.logBuffer.toString()
            }

            R.id.inter -> {
                fragment.binding.tv.text = InterstitialAdManager.instance.loopLogger?.logBuffer.toString()
            }
        }
    }
}
