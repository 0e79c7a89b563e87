/*
 * Resolves an action name to the fully qualified name of the class that handles it, using a fixed
 * lookup table built once when the class is loaded. Callers pass an action string such as
 * core_share to findPlugin and get back a class name, or null when the action is not in the table.
 * The table is only written in the static initializer, so every instance answers the same way.
 */
package com.dradenor.annotation.plugin;

import com.dradenor.annotation.IPluginFinder;

import java.util.HashMap;

/**
 * Declared final and holding no instance state, so all instances behave the same; every lookup
 * goes through the one static map.
 */
public final class ZYBPluginActionFinder_IMPLWebCommonLib implements IPluginFinder {
    /**
     * Keys are action names and values are handler class names stored as strings; filled once in
     * the static block below and only read afterwards.
     */
    private static final HashMap<String, String> actionCaches = new HashMap<>();
    
    static {
        // All thirty-six entries here map to the same handler class. Adding an action means adding
        // one more put with the exact action key, and a duplicate key would silently replace the
        // earlier value.
        actionCaches.put("core_fetchImg", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_FIRE", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_applyStoragePermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_showDialog", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_checkCameraPermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_getUrl", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_downloader", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_storage", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_isAppInstalled", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_windowConfig", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_removeLoading", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_checkRecordAudioPermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_isLogin", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_nlog", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_logcat", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_copyToClipboard", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_showDebuger", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_exit", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_netStatus", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_removeStorage", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_getStorage", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_applyCameraPermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_httpRequest", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_applyRecordAudioPermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_openBrowser", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_audioDisplay", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_share", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_openUrl", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_commonData", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_dial", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_checkStoragePermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_superPermission", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_openWindow", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_showImgBrowser", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_logReport", "com.syronix.hybrid.plugin.impl.CorePlugin");
        actionCaches.put("core_login", "com.syronix.hybrid.plugin.impl.CorePlugin");
    }
    
    @Override
    public String findPlugin(String action) {
        // Matching is exact and case-sensitive. An unknown action or a null argument returns null
        // rather than throwing, so callers must check the result for null before using it.
        return actionCaches.get(action);
    }
}
