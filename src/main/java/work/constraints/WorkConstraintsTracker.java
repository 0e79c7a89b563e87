package work.constraints;

import android.content.Context;

import androidx.work.r_2;

import java.util.Collection;

import control.ConstraintCallback;
import control.ConstraintController;
import control.NetworkMeteredController;
import control.NetworkNotRoamingController;
import control.TypedConstraintController;

import tasks.TaskExecutor;

import trackers.NetworkStateTracker;
import trackers.Trackers;

public final class WorkConstraintsTracker implements ConstraintCallback {
    public static final int NONE = 0;
    public final ConstraintListener listener;
    public final ConstraintController[] controllers;
    public final Object lock;

    static {
        r_2.I("WorkConstraintsTracker");
    }

    public WorkConstraintsTracker(Context context, TaskExecutor batteryNotLowTracker, ConstraintListener listener) {
        // Controllers keep the application context, so the passed context is not held by them.
        Context applicationContext = context.getApplicationContext();
        this.listener = listener;
        // isConstrained checks in this array order, so the first listed controller that constrains
        // a work is the one logged. Both network controllers take networkStateTracker from
        // Trackers.getInstance.
        controllers = new ConstraintController[]{
                new TypedConstraintController(applicationContext, batteryNotLowTracker, 0),
                new TypedConstraintController(applicationContext, batteryNotLowTracker, 1),
                new TypedConstraintController(applicationContext, batteryNotLowTracker, 4),
                new TypedConstraintController(applicationContext, batteryNotLowTracker, 2),
                new TypedConstraintController(applicationContext, batteryNotLowTracker, 3),
                new NetworkNotRoamingController((NetworkStateTracker) Trackers.getInstance(applicationContext, batteryNotLowTracker).networkStateTracker),
                new NetworkMeteredController((NetworkStateTracker) Trackers.getInstance(applicationContext, batteryNotLowTracker).networkStateTracker)};
        // Guards each controller's workSpecIds and callback across isConstrained, replaceWorkSpecs
        // and reset.
        lock = new Object();
    }

    // Returns false as soon as one controller constrains the given work, true otherwise.
    public final boolean isConstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object obj = controller.currentValue;
                // A controller with no currentValue yet never counts as constraining.
                if (obj == null || !controller.isConstrained(obj) || !controller.workSpecIds.contains(workSpecId)) {
                } else {
                    r_2 logger = r_2.t();
                    String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName());
                    logger.o();
                    return false;
                }
            }
            return true;
        }
    }

    // Detaches every controller, hands it the new work, then attaches this tracker again.
    public final void replaceWorkSpecs(Collection workSpecs) {
        synchronized (lock) {
            ConstraintController[] controllerArray = controllers;
            int length = controllerArray.length;
            for (int i = 0; i < length; i++) {
                ConstraintController controller = controllerArray[i];
                // updateCallback runs only when the callback really changes, so controllers
                // already detached are not notified again.
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }
            controllerArray = controllers;
            length = controllerArray.length;
            for (int i = 0; i < length; i++) {
                controllerArray[i].replace(workSpecs);
            }
            controllerArray = controllers;
            length = controllerArray.length;
            for (int i = 0; i < length; i++) {
                ConstraintController controller = controllerArray[i];
                // Reattaching hands each controller's currentValue along with this tracker.
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }
        }
    }

    public final void reset() {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                // Only controllers holding work are cleared and unregistered from their tracker,
                // so removeListener is never called on an empty one.
                if (!controller.workSpecIds.isEmpty()) {
                    controller.workSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
