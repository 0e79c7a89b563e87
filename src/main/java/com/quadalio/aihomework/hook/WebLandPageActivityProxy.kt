/*
 * Subclass of the ad SDK's web landing page activity, launched in its place by ATInstrumentation,
 * that gives the activity split-installed code and AdResources.
 */
package com.quadalio.aihomework.hook

import com.google.android.play.core.splitcompat.SplitCompat

import android.content.Context
import android.content.res.Resources

import com.anythink.core.basead.ui.web.WebLandPageActivity
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdResources

class WebLandPageActivityProxy:WebLandPageActivity() {

    private var adResources: AdResources? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Called after super so the base context exists before split content is added to this
        // activity.
        SplitCompat.installActivity(this)
    }

    override fun getResources(): Resources {
        // Built once from the super resources' assets, metrics and configuration, then reused on
        // every later call.
        if (adResources == null) {
            val initResources = super.getResources()
            adResources = AdResources(initResources.assets, initResources.displayMetrics, initResources.configuration)
        }
        return adResources ?: super.getResources()
    }

}
