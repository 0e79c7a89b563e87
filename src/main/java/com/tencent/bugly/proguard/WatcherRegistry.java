/*
 * Process-wide registry that fans fragment lifecycle listeners out to a set of fragment hooks and
 * forwards activity create and destroy events to those hooks. The first register call starts it,
 * which collects the hooks and registers an activity lifecycle adapter. Removing the last listener
 * through unregister stops it, which detaches the adapter and drops the hooks. Listeners and hooks
 * live in copy-on-write sets, so iteration during dispatch sees a stable snapshot while other
 * threads add or remove entries.
 */
package com.tencent.bugly.proguard;

import android.app.Activity;

import com.tencent.bugly.common.utils.AndroidVersion;
import com.tencent.rmonitor.common.lifecycle.LifecycleCallback;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public class WatcherRegistry {
    public static final String  TAG      = "FragmentCallbackManager";
    /**
     * Guards start and stop so that repeated calls are no-ops; unregister also checks it before
     * doing anything.
     */
    public final   AtomicBoolean started  = new AtomicBoolean(false);
    public         ActivityLifecycleAdapter lifecycleAdapter = new ActivityLifecycleAdapter();
    public         CopyOnWriteArraySet<ActivityFragmentHook> listeners       = new CopyOnWriteArraySet<>();
    public final   CopyOnWriteArraySet<FragmentLifecycleListener>    callbacks      = new CopyOnWriteArraySet<>();

    public WatcherRegistry() {
    }

    public static WatcherRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void start() {
        if (this.started.get()) {
            return;
        }
        this.started.compareAndSet(false, true);
        // Each hook is added in its own try, so one that fails to load or initialise still leaves
        // the others active. The first hook is only added on Android O and above.
        try {
            if (AndroidVersion.isOverO()) {
                this.listeners.add(WholePageArgs.getInstance());
            }
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG, "AndroidOFragmentLifecycleAdapter start failed");
        }

        try {
            this.listeners.add(TutorPlaybackHelper.getInstance());
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG, "AndroidXFragmentLifecycleAdapter start failed");
        }

        try {
            this.listeners.add(FragmentLifecycleMonitor.getInstance());
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG, "AndroidV4FragmentLifecycleAdapter start failed");
        }

        // Registered after the hooks are collected, so the first activity event already reaches
        // them.
        LifecycleCallback.register(lifecycleAdapter);
        Logger.INSTANCE.i(TAG, "start success");
    }

    public final void stop() {
        if (!this.started.get()) {
            return;
        }
        this.started.compareAndSet(true, false);

        LifecycleCallback.unRegister(lifecycleAdapter);
        try {
            this.listeners.remove(WholePageArgs.getInstance());
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG, "AndroidOFragmentLifecycleAdapter stop failed");
        }

        try {
            this.listeners.remove(TutorPlaybackHelper.getInstance());
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG, "AndroidXFragmentLifecycleAdapter stop failed");
        }

        try {
            this.listeners.remove(FragmentLifecycleMonitor.getInstance());
        } catch (Throwable t) {
            Logger.INSTANCE.w(TAG, "AndroidV4FragmentLifecycleAdapter stop failed");
        }
        Logger.INSTANCE.i(TAG, "stop success");
    }

    public void register(FragmentLifecycleListener receiver) {
        if (receiver == null) {
            return;
        }
        // Start runs before the loop so that the hooks exist when the receiver is handed to each
        // of them.
        this.callbacks.add(receiver);
        if (!started.get()) {
            this.start();
        }
        for (ActivityFragmentHook watcher: listeners) {
            watcher.addListener(receiver);
        }
    }

    public void unregister(FragmentLifecycleListener receiver) {
        if (receiver == null) return;
        if (!this.started.get()) return;

        this.callbacks.remove(receiver);
        for (ActivityFragmentHook watcher : this.listeners) {
            watcher.removeListener(receiver);
        }
        // Stopping when the last listener leaves means a later register starts everything again
        // from scratch.
        if (this.callbacks.size() == 0) {
            this.stop();
        }
    }

    public static final class SingletonHolder {

        public static final WatcherRegistry INSTANCE = new WatcherRegistry();
    }

    public static class ActivityLifecycleAdapter extends SimpleLifecycleCallback {
        @Override
        public void onCreate(@NotNull Activity activity) {
            for (ActivityFragmentHook watcher: SingletonHolder.INSTANCE.listeners) {
                if (watcher.isSupported(activity)) {
                    watcher.onActivityCreated(activity);
                }
            }
        }

        @Override
        public void onDestroy(@NotNull Activity activity) {
            for (ActivityFragmentHook watcher: SingletonHolder.INSTANCE.listeners) {
                if (watcher.isSupported(activity)) {
                    watcher.onActivityDestroyed(activity);
                }
            }
        }
    }
}
