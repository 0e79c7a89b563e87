/*
 * Bridges androidx fragment lifecycle events to a set of FragmentLifecycleListener objects. A
 * caller hooks this watcher into each FragmentActivity's support FragmentManager with
 * attachFragmentCallbacks and unhooks it with detachFragmentCallbacks. While it is attached,
 * pre-attach, resume, view-destroyed and destroyed events are fanned out to every registered
 * listener. The instance from getInstance can be attached to many activities, so one listener set
 * then sees fragments from all of them.
 */
package com.tencent.bugly.proguard;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.bugly.common.util.ClassUtil;

import java.util.concurrent.CopyOnWriteArraySet;

public class FragmentLifecycleWatcher extends FragmentManager.FragmentLifecycleCallbacks implements ActivityFragmentHook {

    public static final String FRAGMENT_ACTIVITY_CLASS_NAME = "androidx.fragment.app.FragmentActivity";

    /**
     * Holder-class idiom: the instance is built when getInstance first touches this class, and JVM
     * class initialization makes that creation thread-safe.
     */
    public static final class SingletonHolder {
        public static final FragmentLifecycleWatcher instance = new FragmentLifecycleWatcher();
    }

    public static FragmentLifecycleWatcher getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * A copy-on-write set ignores duplicate adds and lets the dispatch loops iterate a snapshot,
     * so listeners added or removed during a callback cause no ConcurrentModificationException.
     */
    public final CopyOnWriteArraySet<FragmentLifecycleListener> listeners = new CopyOnWriteArraySet<>();

    public FragmentLifecycleWatcher() {
    }

    @Override
    public void addListener(FragmentLifecycleListener listener) {
        // Null listeners are dropped here, so the dispatch loops never see one.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(FragmentLifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isFragmentActivity(Activity activity) {
        // Checks by class name through ClassUtil, whereas attach and detach test instanceof
        // against the compiled FragmentActivity type.
        return ClassUtil.objectIsInstanceClass(activity, FRAGMENT_ACTIVITY_CLASS_NAME);
    }

    @Override
    public void attachFragmentCallbacks(Activity activity) {
        // Activities that are not androidx FragmentActivity instances are skipped without error.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // Registration passes recursive=false, so only fragments held directly by this
            // activity's manager are reported, not nested child fragments.
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            // 直接加入 FragmentManager 的生命周期回调列表
            fragmentManager.registerFragmentLifecycleCallbacks(this, false);
        }
    }

    @Override
    public void detachFragmentCallbacks(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            fragmentManager.unregisterFragmentLifecycleCallbacks(this);
        }
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onFragmentPreAttached(f);
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onFragmentResumed(f);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        // Listeners receive the fragment's view rather than the fragment, and nothing is
        // dispatched when the fragment has no view.
        View view = f.getView();
        if (view != null) {
            for (FragmentLifecycleListener listener : listeners) {
                listener.onFragmentViewDestroyed(view);
            }
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        for (FragmentLifecycleListener listener : listeners) {
            listener.onFragmentDestroyed(f);
        }
    }
}
