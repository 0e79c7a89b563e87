package com.tencent.bugly.proguard;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;

/**
 * Controls plugin lifecycle by name. getPlugin's start flag chooses whether the plugin is also
 * started when fetched.
 */
public interface PluginManager {
    /**
     * Check whether the plugin is started
     */
    boolean isPluginStart(final String pluginTag);

    /**
     * Start plugin by name
     */
    void start(final String pluginName);

    /**
     * Stop plugin by name
     */
    void stop(final String pluginName);

    /**
     * Get Plugin
     */
    QAPMMonitorPlugin getPlugin(boolean start, final String pluginName);

    /**
     * Stop all plugins.
     */
    void stopAll();

    /**
     * Replaces the factory that is used to build plugins by name.
     */
    void setPluginFactory(PluginFactory factory);
}
