/*
 * Contract for ad plugins that load an ad into an activity and accept a menu callback.
 */
package ads.plugin;

import android.app.Activity;

import ad.cache.AdLoadCallback;

import app.ad.AdInfo;

import menu.MenuAction;

public interface AdShowHandler {

    void load(Activity activity, AdInfo adInfo, AdLoadCallback callback);

    void setCallback(MenuAction callback);

}
