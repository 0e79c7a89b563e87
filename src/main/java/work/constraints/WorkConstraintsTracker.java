/*
 * Bundles seven androidx.work constraint controllers covering battery, storage and network, and
 * answers under one lock whether a given work id is held back by any of them. replaceWorkSpecs
 * must run to give the controllers work ids. isConstrained then reads each controller's current
 * value and id set, and reset clears the ids and unregisters the controllers from their trackers.
 * The controllers are built once in the constructor and never replaced.
 */
package work.constraints;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.Collection;

public final class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
    static final String TAG;
    public static final int NONE = 0;
    public final ConstraintListener listener;
    public final ConstraintController[] controllers;
    /**
     * All three public methods hold this lock for their whole body, so they never interleave with
     * each other.
     */
    public final Object lock;

    static {
        TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    }

    public WorkConstraintsTracker(Context context, TaskExecutor batteryNotLowTracker, ConstraintListener listener) {
        // Controllers receive only the application context, so the tracker never keeps the
        // caller's Context, such as an Activity.
        Context applicationContext = context.getApplicationContext();
        this.listener = listener;
        // Array order sets the order in which isConstrained checks controllers. The same
        // TaskExecutor, passed as batteryNotLowTracker, goes to every controller, and the two
        // network controllers take networkStateTracker from two Trackers.getInstance calls made
        // with the same arguments.
        controllers = new ConstraintController[]{
                new BatteryChargingController(applicationContext, batteryNotLowTracker),
                new BatteryNotLowController(applicationContext, batteryNotLowTracker),
                new StorageNotLowController(applicationContext, batteryNotLowTracker),
                new NetworkConnectedController(applicationContext, batteryNotLowTracker),
                new NetworkUnmeteredController(applicationContext, batteryNotLowTracker),
                new NetworkNotRoamingController((NetworkStateTracker) Trackers.getInstance(applicationContext, batteryNotLowTracker).networkStateTracker),
                new NetworkMeteredController((NetworkStateTracker) Trackers.getInstance(applicationContext, batteryNotLowTracker).networkStateTracker)};
        lock = new Object();
    }

    // Returns false as soon as one controller constrains the given work, true otherwise.
    public final boolean isConstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object obj = controller.currentValue;
                // A controller is skipped when it has no value yet, when its value does not
                // constrain, or when it does not track this id, so an id that no controller tracks
                // yields true.
                if (obj == null || !controller.isConstrained(obj) || !controller.workSpecIds.contains(workSpecId)) {
                } else {
                    // Only the first constraining controller in array order is logged. For
                    // example, if battery-not-low and network-connected both constrain w1, the log
                    // names BatteryNotLowController.
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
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
                // Only controllers that had a callback get updateCallback with null.
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }
            controllerArray = controllers;
            length = controllerArray.length;
            for (int i = 0; i < length; i++) {
                // Every controller receives the same full collection.
                controllerArray[i].replace(workSpecs);
            }
            controllerArray = controllers;
            length = controllerArray.length;
            for (int i = 0; i < length; i++) {
                ConstraintController controller = controllerArray[i];
                // After the first pass every callback is null, so each controller is attached here
                // again, and updateCallback passes this tracker its current value once.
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
                // Only controllers holding ids are cleared and removed from their tracker's
                // listeners. Callback fields are left as they are.
                if (!controller.workSpecIds.isEmpty()) {
                    controller.workSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
