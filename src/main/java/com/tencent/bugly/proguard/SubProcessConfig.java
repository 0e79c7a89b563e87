/*
 * A process-wide holder of the sub-process flag. It notifies its listeners on every set, even when
 * the value is unchanged, and passes the load-bias switch on to the native crash handler when one
 * exists.
 */
package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.util.ArrayList;
import java.util.List;

public class SubProcessConfig {

    public static Object lock = new Object();
    public static SubProcessConfig instance;

    public boolean subProcess = false;

    public List<SubProcessConfigListener> configListeners = new ArrayList<SubProcessConfigListener>();

    public interface SubProcessConfigListener {
        public void onSubProcessConfigChanged(boolean isSubProc);
    }

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static SubProcessConfig getInstance(){
        if(instance == null){
            synchronized (lock) {
                if(instance == null) {
                    instance = new SubProcessConfig();
                }
            }
        }
        return instance;
    }

    public boolean isSubProcess() {
        return subProcess;
    }

    /**
     * The field is written before the listeners run, so a listener calling isSubProcess sees the
     * new value. Listeners are called in the order they were added.
     */
    public void setSubProcess(boolean subProcess) {
        this.subProcess = subProcess;
        for (final SubProcessConfigListener l: configListeners) {
            l.onSubProcessConfigChanged(subProcess);
        }
    }

    /**
     * Nulls are skipped, and a listener added twice is notified twice because the store is a list.
     */
    public void addListener(SubProcessConfigListener l) {
        if(l != null) {
            configListeners.add(l);
        }
    }

    /**
     * Does nothing when the native crash handler has not been created.
     */
    public void setLoadBiasEnabled(boolean enable) {
        if(NativeCrashHandler.getInstance() != null) {
            NativeCrashHandler.getInstance().setSupportLoadBias(enable);
        }
    }

}
