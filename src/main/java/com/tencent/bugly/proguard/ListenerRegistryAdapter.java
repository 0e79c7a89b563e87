/*
 * Adapts an untyped ListenerRegistry to a typed MonitorListenerMng. Each call forwards the object
 * only when it is an instance of listenerClass and returns false otherwise, which includes null
 * because isInstance is false for null.
 */
package com.tencent.bugly.proguard;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;
import com.tencent.rmonitor.base.plugin.listener.MonitorListenerMng;

public class ListenerRegistryAdapter<T extends IBaseListener> implements ListenerRegistry {
    public final Class<T> listenerClass;
    public final MonitorListenerMng<T> listenerMng;


    public ListenerRegistryAdapter(Class<T> listenerClass, MonitorListenerMng<T> listenerMng) {
        this.listenerClass = listenerClass;
        this.listenerMng = listenerMng;
    }

    @Override
    public boolean removeListener(Object listener) {
        if(listenerClass.isInstance(listener)) {
            listenerMng.removeListener(listenerClass.cast(listener));
            return true;
        }

        return false;

    }

    @Override
    public boolean addListener(Object listener) {
        if(listenerClass.isInstance(listener)) {
            listenerMng.addListener(listenerClass.cast(listener));
            return true;

        }

        return false;
    }
}
