/*
 * Watches fragment lifecycles for memory checks: start registers this watcher with the shared
 * fragment lifecycle dispatcher and stop unregisters it, so the two calls should be paired.
 * Destroy and view-destroy events pass the fragment to the inherited inspector with an empty
 * string, while pre-attach and resume events are ignored.
 */
package com.tencent.bugly.proguard;

public class MemoryFragmentWatcher extends BaseWatcher implements FragmentLifecycleListener {
    public static final String TAG = "RMonitor_memory_FragmentWatcher";

    public MemoryFragmentWatcher(WatcherConfig config) {
        super(config);
    }

    @Override
    public boolean start() {
        FragmentLifecycleDispatcher.Holder.INSTANCE.addListener(this);
        return true;
    }

    @Override
    public boolean isEnabled() {
        // Enablement comes from the global monitor settings singleton.
        return MonitorSettings.getInstance().isFragmentWatchEnabled();
    }

    @Override
    public void stop() {
        FragmentLifecycleDispatcher.Holder.INSTANCE.removeListener(this);
    }

    @Override
    public void onFragmentPreAttached(Object fragment) {

    }

    @Override
    public void onFragmentResumed(Object fragment) {

    }

    @Override
    public void onFragmentDestroyed(Object fragment) {
        if (fragment != null) {
            inspector.inspect(fragment, "");
        }
    }

    @Override
    public void onFragmentViewDestroyed(Object fragment) {
        if (fragment != null) {
            inspector.inspect(fragment, "");
        }
    }

}
