/*
 * ControllerBinder subclass that finishes its activity when the live view disappears, first
 * messaging the web page if allowed.
 */
package ui;

import android.app.Activity;

import com.unity3d.scar.adapter.common.ControllerBinder;
import com.syronix.widget.CacheHybridWebView;

import hybrid.HybridController;

public class ActivityTask extends ControllerBinder implements CamMatrices {

    public int visibilityState;

    public void onLiveDisappeared() { // tells the page the live view disappeared, then closes the activity
        CacheHybridWebView H = (CacheHybridWebView) this.webView;
        // Needs a non-null web view and liveCallbackEnabled in the controller config; finish runs
        // either way.
        if (H != null && ((HybridController) hybridController).config.liveCallbackEnabled) {
           H.sendMessage("{\"action_type\":\"liveVcDidDisappeared\",\"data\":\"\"}");
        }
        ((Activity) activity).finish();
    }
}
