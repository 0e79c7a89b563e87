/*
 * Maps plugin names to new plugin instances: "looper_stack" and "work_thread_lag" get fresh
 * objects, any other name gets null, and sub-plugins always get null.
 */
package com.tencent.bugly.proguard;

/**
 * Default implementation
 */
public class PluginFactoryImpl implements ConfigProvider {
    @Override
    public MetricConfig createPlugin(final String pluginName) {
        if ("looper_stack".equals(pluginName)) {
            return new LooperStackPlugin();
        } else if ("work_thread_lag".equals(pluginName)) {
            return new WorkThreadLagPlugin();
        }

        return null;
    }

    @Override
    public BaseModule createSubPlugin(final String subPluginName) {
        return null;
    }
}
