/*
 * A singleton that relays AndroidX fragment lifecycle events to a set of registered listeners.
 * registerFragmentCallbacks attaches it to an activity's support FragmentManager, and
 * unregisterFragmentCallbacks detaches it. Both skip activities that are not a FragmentActivity.
 * Each callback loops over a copy-on-write set, so listeners can be added or removed while an
 * event is being dispatched.
 */
package com.tencent.bugly.proguard;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.bugly.common.util.ClassUtil;

import java.util.concurrent.CopyOnWriteArraySet;

public class FragmentLifecycleMonitor extends FragmentManager.FragmentLifecycleCallbacks implements ActivityFragmentHook {

    public static final String FRAGMENT_ACTIVITY_CLASS_NAME = "androidx.fragment.app.FragmentActivity";

    /**
     * The holder class defers creation until getInstance first touches it, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    public static final class SingletonHolder {
        public static final FragmentLifecycleMonitor INSTANCE = new FragmentLifecycleMonitor();
    }

    public static FragmentLifecycleMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public final CopyOnWriteArraySet<FragmentLifecycleListener> listeners = new CopyOnWriteArraySet<>();

    private FragmentLifecycleMonitor() {
    }

    /**
     * Null listeners are ignored, and adding an equal listener twice keeps only one entry because
     * the store is a set.
     */
    @Override
    public void addListener(FragmentLifecycleListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }


    }

    @Override
    public void removeListener(FragmentLifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void registerFragmentCallbacks(final Activity activity) {
       if(activity instanceof FragmentActivity) {
            final FragmentActivity fragmentActivity = (FragmentActivity)activity;
            FragmentManager fm = fragmentActivity.getSupportFragmentManager();
            // adds this monitor to the manager's lifecycle callback list, child managers not included
            fm.registerFragmentLifecycleCallbacks(this, false);
        }
    }

    @Override
    public void unregisterFragmentCallbacks(Activity activity) {
        if(activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            fragmentManager.unregisterFragmentLifecycleCallbacks(this);
        }
    }

    /**
     * Listeners get only the fragment; the FragmentManager argument is not passed on.
     */
    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onFragmentDestroyed(f);
        }
    }

    @Override
    public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onFragmentPreAttached(f);
        }
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onFragmentResumed(f);
        }

    }

    /**
     * Listeners receive the fragment's view rather than the fragment, and no listener is called
     * when the view is already null.
     */
    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        View view = f.getView();
        if (view != null) {
            for (FragmentLifecycleListener listener : listeners) {
                listener.onFragmentViewDestroyed(view);
            }
        }
    }

    /**
     * Matches by class name through ClassUtil, whereas the register methods use a direct
     * instanceof check.
     */
    @Override
    public boolean isFragmentActivity(Activity activity) {
        return ClassUtil.objectIsInstanceClass(activity, FRAGMENT_ACTIVITY_CLASS_NAME);
    }
}
