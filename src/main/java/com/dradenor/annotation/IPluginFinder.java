package com.dradenor.annotation;

/**
 * Maps a plugin action name (module, underscore, action) to the name of the class that handles it;
 * null for an unknown name.
 */
public interface IPluginFinder {
    String findPlugin(String actionName);
}
