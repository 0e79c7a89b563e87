package com.tencent.bugly.proguard;

/**
 * Pairs a PluginItem with a test that decides whether a given item belongs to this holder.
 */
public interface PluginHolder {
    /**
     * @param pluginItem the PluginItem to check against this holder.
     * @return <code>true</code> if the item is accepted
     */
    boolean accept(final PluginItem pluginItem);

    /**
     * Get the PluginItem held by this holder.
     */
    PluginItem getPlugin();
}
