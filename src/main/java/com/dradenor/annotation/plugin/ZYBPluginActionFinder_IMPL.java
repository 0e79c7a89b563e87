/*
 * Maps action names to the fully qualified name of the class that handles them; every construction
 * re-adds the one entry into a map shared by all instances.
 */
package com.dradenor.annotation.plugin;

import com.dradenor.annotation.IPluginFinder;

import java.util.HashMap;

/**
 * Looks up the plugin class that handles a JS-Native action.
 */
public final class ZYBPluginActionFinder_IMPL implements IPluginFinder {

    private static final HashMap<String, String> actionCaches = new HashMap<>();

    public ZYBPluginActionFinder_IMPL() {
        actionCaches.put("test_commonDataTest", "com.quadalio.aihomework.core.hybrid.TestPlugin");
    }

    @Override
    public String findPlugin(String className) {
        // Returns null for any name the constructor did not put in.
        return actionCaches.get(className);
    }
}
