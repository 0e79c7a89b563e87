/*
 * Keeps a registry of Looper monitors and starts or stops their sampling tasks to follow one
 * running flag. The flag is seeded from MonitorManager when the singleton is built, then flipped
 * by lag-plugin events through setRunning. On true, setRunning starts every registered monitor; on
 * false, it stops all of them and forgets them. startMonitor registers a looper under a
 * sampling-config name and starts it at once only while running; otherwise it waits for the next
 * switch to true. List access goes through the monitors lock, and bulk start and stop work on a
 * snapshot taken under it.
 */
package com.tencent.bugly.proguard;

import android.os.Looper;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.plugin.listener.ListenerManager;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 启停Looper卡顿监控(LooperMonitor)的管理类
 *
 * LooperLagMonitor会在运行状态改变时启动或停止各Looper监控
 */
public class LooperLagMonitor implements LagListener {

    public static final String TAG = "RMonitor_looper_WorkThread";

    /**
     * INSTANCE, and with it the listener registration in the constructor, is created once when
     * this holder class is first initialized, normally through getInstance.
     */
    public static class InstanceHolder {

        public static final LooperLagMonitor INSTANCE = new LooperLagMonitor();
    }

    /**
     * Volatile so a change made by setRunning is seen by startMonitor calls on other threads.
     */
    public volatile boolean running = false;
    /**
     * Guarded by its own monitor; holds at most one entry per Looper instance, matched by
     * reference.
     */
    public final ArrayList<LooperMonitor> monitors = new ArrayList<>();

    public static LooperLagMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public LooperLagMonitor() {
        // Registering here means the singleton receives lag start and stop events for its whole
        // lifetime; the initial state comes from MonitorManager if one exists, else stays false.
        ListenerManager.pluginStateListener.addListener(this);
        MonitorManager monitorManager = MonitorManager.getInstance();
        if (monitorManager != null) {
            running = monitorManager.isRunning();
        }
        Logger.INSTANCE.i(TAG, "init isMonitorRunning: " +
                running);
    }

    @Override
    public void onLagEventStarted(String plugin, int type, String eventType) {
        // Only events for the "work_thread_lag" plugin with type 0 change the state; all others
        // are ignored.
        if ("work_thread_lag".equals(plugin) && type == 0) {
            setRunning(true);
        }
    }

    @Override
    public void onLagEventStopped(String plugin, int type, String eventType) {
        if ("work_thread_lag".equals(plugin) && type == 0) {
            setRunning(false);
        }
    }

    /**
     * 启动指定的Looper监控，若配置中未找到name对应的参数或者当前运行状态是false，使用该方法不会启动Looper卡顿监控
     *
     * @param looper Looper to start monitor. Can't null, or nothing happen.
     * @param name   Name required by SamplingConfig
     */
    public void startMonitor(Looper looper, String name) {
        if (looper == null) {
            Logger.INSTANCE.e(TAG, "monitor fail for looper is null");
        } else if (getSamplingConfig(name) == null) {
            Logger.INSTANCE.e(TAG, StringFormatter.concat("monitor fail for ", name, " invalid."));
        } else {
            // Registration happens even when not running, so a later setRunning(true) picks this
            // looper up through startAllMonitors.
            LooperMonitor looperMonitor = getOrCreateMonitor(looper, name);
            if (this.running) {
                startLooperMonitor(looperMonitor);
                return;
            }
            Logger.INSTANCE.i(TAG, "startMonitor looper[" + looper + "] wait monitor to run.");
        }
    }

    /**
     * 停止指定的Looper卡顿监控
     *
     * @param looper Looper to stop monitor. Can't null, or nothing happen.
     */
    public void stopMonitorLooper(Looper looper) {
        if (looper != null) {
            // The monitor is removed from the list before it is stopped, so a startAllMonitors
            // snapshot taken afterwards no longer contains it.
            LooperMonitor removedMonitor = removeMonitor(looper);
            if (removedMonitor != null) {
                stopLooperMonitor(removedMonitor);
            }
        }
    }

    public void startAllMonitors() {
        ArrayList<LooperMonitor> arrayList;
        synchronized (this.monitors) {
            // Copy under the lock and start outside it, so starting tasks and logging never hold
            // the list lock.
            arrayList = new ArrayList<>(this.monitors);
        }
        for (LooperMonitor looperMonitor : arrayList) {
            startLooperMonitor(looperMonitor);
        }
    }

    public void stopAllMonitors() {
        ArrayList<LooperMonitor> arrayList;
        synchronized (this.monitors) {
            arrayList = new ArrayList<>(this.monitors);
            // Clearing drops every registration, so after running goes false and back to true
            // nothing restarts until startMonitor is called again for each looper.
            this.monitors.clear();
        }
        for (LooperMonitor looperMonitor : arrayList) {
            stopLooperMonitor(looperMonitor);
        }
    }

    /**
     * 改变配置运行状态。
     * 状态改变时，会根据状态值选择关闭或开启Looper的卡顿监控
     *
     * @param running 配置中的运行状态
     */
    public void setRunning(boolean running) {
        // Repeated calls with the same value are no-ops, so duplicate plugin events do not start
        // or stop anything twice.
        if (this.running != running) {
            Logger.INSTANCE.d(TAG, "changeRunningState, from [" + this.running + "] to [" + running + "]");
            this.running = running;
            if (this.running) {
                startAllMonitors();
            } else {
                stopAllMonitors();
            }
        }
    }

    /**
     * 单独开启一个Looper监控，按采样率决定是否真正启动。
     *
     * @see #startMonitor(Looper, String) #startAllMonitors()
     */
    public void startLooperMonitor(LooperMonitor looperMonitor) {
        // A monitor that already has a task is left alone, which makes repeated starts idempotent.
        if (looperMonitor != null && looperMonitor.monitorTask == null) {
            WorkThreadLagPlugin.SamplingConfig samplingConfig = getSamplingConfig(looperMonitor.name);
            if (samplingConfig != null) {
                // Math.random() is in [0,1), so sampleRate 0.3 starts the task on about 30% of
                // attempts, 1.0 on every attempt and 0 on none; a miss leaves monitorTask null, so
                // a later start draws again.
                if (Math.random() < samplingConfig.sampleRate) {
                    LooperMonitorTask looperMonitorTask = new LooperMonitorTask(looperMonitor.looper,
                            toMonitorParams(samplingConfig));
                    looperMonitorTask.start();
                    // Assigned only after start(), so a non-null monitorTask always refers to a
                    // task that has been started.
                    looperMonitor.monitorTask = looperMonitorTask;
                    Logger.INSTANCE.i(TAG, "start monitor looper[" + looperMonitor.looper + "]");
                    return;
                }
                Logger.INSTANCE.i(TAG, "start monitor looper[" + looperMonitor.looper + "] fail for not hit sampling.");
            }
        }
    }

    /**
     * 单独关闭一个Looper监控。
     *
     * @see #stopMonitorLooper(Looper) #stopAllMonitors()
     */
    public void stopLooperMonitor(LooperMonitor looperMonitor) {
        // Null monitors and monitors whose sampling draw missed have no task, so nothing is
        // stopped or logged for them.
        LooperMonitorTask looperMonitorTask = looperMonitor == null ? null : looperMonitor.monitorTask;
        if (looperMonitorTask != null) {
            looperMonitorTask.stop();
            Logger logger = Logger.INSTANCE;
            String tag = TAG;
            StringBuilder sb = new StringBuilder();
            Object looperText = "";
            StringBuilder messageBuilder = sb.append("stop monitor looper[");
            if (looperMonitor != null) {
                looperText = looperMonitor.looper;
            }
            logger.i(tag, messageBuilder.append(looperText).append("]").toString());
        }
    }

    public final LooperMonitor getOrCreateMonitor(Looper looper, String name) {
        LooperMonitor looperMonitor;
        synchronized (this.monitors) {
            // Lookup and insert share one lock, so two callers for the same looper end up with a
            // single monitor; an existing monitor keeps its original name even if a different one
            // is passed.
            looperMonitor = findMonitor(looper);
            if (looperMonitor == null) {
                looperMonitor = new LooperMonitor(looper, name);
                this.monitors.add(looperMonitor);
            }
        }
        return looperMonitor;
    }

    public final LooperMonitor removeMonitor(Looper looper) {
        LooperMonitor looperMonitor = null;
        synchronized (this.monitors) {
            LooperMonitor foundMonitor = findMonitor(looper);
            if (foundMonitor != null) {
                this.monitors.remove(foundMonitor);
                looperMonitor = foundMonitor;
            }
        }
        return looperMonitor;
    }

    /**
     * Iterates without locking, so callers must hold the monitors lock, as getOrCreateMonitor and
     * removeMonitor do; loopers are compared with ==, not equals.
     */
    public final LooperMonitor findMonitor(Looper looper) {
        Iterator<LooperMonitor> it = this.monitors.iterator();
        while (it.hasNext()) {
            LooperMonitor next = it.next();
            if (next.looper == looper) {
                return next;
            }
        }
        return null;
    }

    /**
     * 获取配置中指定Looper监控的采样配置，获取不到时返回null。
     */
    public WorkThreadLagPlugin.SamplingConfig getSamplingConfig(String name) {
        MetricConfig config = ConfigProxy.INSTANCE.getConfig().getPluginConfig("work_thread_lag").config;
        WorkThreadLagPlugin workThreadLagPlugin;
        // instanceof is false for a null config, so a missing or differently typed plugin config
        // also yields null.
        if (config instanceof WorkThreadLagPlugin) {
            workThreadLagPlugin = (WorkThreadLagPlugin) config;
        } else {
            workThreadLagPlugin = null;
        }
        if (workThreadLagPlugin == null) {
            return null;
        }
        return workThreadLagPlugin.getSamplingConfig(name);
    }

    /**
     * 把配置中的参数转化为各监控项内部实际采用的监控参数。
     */
    public MonitorContext toMonitorParams(WorkThreadLagPlugin.SamplingConfig samplingConfig) {
        // sampleRate is not copied; it is used only by the sampling draw in startLooperMonitor.
        MonitorContext monitorParams = new MonitorContext();
        monitorParams.lagThreshold = samplingConfig.lagThreshold;
        monitorParams.stackInterval = samplingConfig.stackInterval;
        monitorParams.maxStackCount = samplingConfig.maxStackCount;
        monitorParams.stackMode = samplingConfig.stackMode;
        return monitorParams;
    }

    public static class LooperMonitor {
        public final Looper looper;
        public final String name;
        /**
         * Null until a sampled start succeeds; volatile so a task set by one thread is visible to
         * a stop call on another.
         */
        public volatile LooperMonitorTask monitorTask = null;

        public LooperMonitor(Looper looper, String name) {
            this.looper = looper;
            this.name = name;
        }
    }
}
