/*
 * Instrumentation that sends the launch of four ad SDK activities to local proxy subclasses; any
 * other class name passes through unchanged.
 */
package com.quadalio.aihomework.hook

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent

import com.tencent.mars.xlog.Log

class ATInstrumentation : Instrumentation() {
    private val  TAG = "ATInstrumentation"


    override fun newActivity(cl: ClassLoader?, className: String?, intent: Intent?): Activity {
        var newClassName = className
        // A failure here is only logged, and newClassName keeps whatever it held, so the launch
        // still goes ahead.
        kotlin.runCatching {
            // Lets the intent's extras unparcel with the same loader the activity is created from.
            intent?.setExtrasClassLoader(cl)
            when(className){
                "com.anythink.basead.ui.ATPortraitActivity"->{
                    newClassName = ATPortraitActivityProxy::class.java.name
                }
                "com.anythink.basead.ui.ATPortraitTranslucentActivity"->{
                    newClassName = ATPortraitTranslucentActivityProxy::class.java.name
                }
                "com.anythink.core.basead.ui.web.WebLandPageActivity"->{
                    newClassName = WebLandPageActivityProxy::class.java.name
                }
                "com.anythink.expressad.reward.player.ATRewardVideoActivity"->{
                    newClassName = ATRewardVideoActivityProxy::class.java.name
                }
            }
        }.exceptionOrNull()?.let {
            Log.e(TAG, "newActivity failed: ${it.message}")
        }

        Log.e(TAG, "newActivity newClassName: $newClassName")
        // The platform loads newClassName through cl, so each proxy class must be reachable from
        // that loader.
        return super.newActivity(cl,newClassName, intent)
    }
}
