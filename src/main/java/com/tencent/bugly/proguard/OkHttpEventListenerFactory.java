/*
 * Gives OkHttp one shared event listener for every call while monitoring is enabled, and relays
 * call-end notifications to it. start and stop flip the atomic flag and start or stop the listener
 * if it exists. create builds the listener lazily, under a class-wide lock, the first time it is
 * needed while enabled.
 */
package com.tencent.bugly.proguard;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.EventListener;

public class OkHttpEventListenerFactory implements EventListener.Factory, CallEndListener {

    public final EventListenerConfig config;
    public OkHttpEventListener eventListener = null;

    public final AtomicBoolean enabled = new AtomicBoolean(false);

    public OkHttpEventListenerFactory(EventListenerConfig eventListenerConfig) {
        config = eventListenerConfig;
    }

    public void start() {
        enabled.compareAndSet(false, true);
        OkHttpEventListener listener = eventListener;
        if (listener != null) {
            listener.start();
        }
    }

    public void stop() {
        enabled.compareAndSet(true, false);
        OkHttpEventListener listener = eventListener;
        if(listener != null) {
            listener.stop();
        }
    }

    @Override
    public EventListener create(Call call) {
        // While disabled this returns null, so OkHttp gets no listener from this factory for that
        // call.
        if (!enabled.get()) {
            return null;
        }

        if(eventListener == null) {
            synchronized (OkHttpEventListenerFactory.class) {
                if (eventListener == null) {
                    eventListener = new OkHttpEventListener(config);
                }
                // start runs on every entry to the lock, including by a thread that finds the
                // listener already built by another thread.
                eventListener.start();
            }
        }

        return eventListener;
    }

    @Override
    public void onCallEnd(Call call, boolean status, IOException e) {
        OkHttpEventListener listener = eventListener;
        if (listener != null) {
            // A true status is routed to callFailed together with the exception, and false goes to
            // callEnd.
            if (status) {
                listener.callFailed(call, e);
            } else {
                listener.callEnd(call);
            }
        }
    }
}
