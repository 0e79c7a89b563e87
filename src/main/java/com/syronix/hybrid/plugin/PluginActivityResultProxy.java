/*
 * Collects plugin handles that are waiting for an activity result and passes the next result to
 * each of them once. Handles are added while their action runs. removeAndOnActivityResult then
 * drains the list in insertion order, so each registration gets at most one callback. All three
 * operations synchronize on the proxy instance.
 */
package com.syronix.hybrid.plugin;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PluginActivityResultProxy {

    private final List<PluginHandle> activePlugins;

    public PluginActivityResultProxy() {
        activePlugins = new ArrayList<>();
    }

    public static PluginActivityResultProxy build() {
        return new PluginActivityResultProxy();
    }

    /**
     * 添加{@link PluginHandle}到代理类中
     * @param pluginHandle
     */
    public synchronized void addPlugin(PluginHandle pluginHandle) {
        // A handle is kept only if the action it is running asked for a result; after invoke
        // returns, the flag reads false and the handle is skipped.
        if (pluginHandle != null && pluginHandle.shouldOnActivityResult()) {
            activePlugins.add(pluginHandle);
        }
    }

    /**
     * 从代理中移除所有插件
     */
    public synchronized void release() {
        activePlugins.clear();
    }

    /**
     * 依次弹出所有pluginHandle并执行其onActivityResult方法
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public synchronized void removeAndOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        while (activePlugins.size() > 0) {
            // Each handle is removed before it is called, so the list is empty once the loop ends.
            activePlugins.remove(0).onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
