/*
 * Gates app startup on a set of runtime permissions, taking a different path for each kind of
 * process. In the main process, if the permissions are missing or a request is forced, it starts a
 * PermissionRequireDaemonThread that opens a request activity. It then blocks the caller on a
 * shared lock until that thread reports, and afterwards quits the thread's looper. In any process
 * whose name does not end in ":permission", it only checks the permissions and calls passCallBack
 * when they are held. After the main-process decision, at most one callback runs; otherwise a
 * lifecycle listener ends the process when the next activity is created.
 */
package com.dradenor.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dradenor.base.ExceptionReporter;

import processinfo.ProcessInfo;

public class AppInitCheck {

    /**
     * Delegates to PermissionCheck.strictCheck and logs the result; used for the first check, the
     * recheck loop and the lifecycle listener.
     */
    private static boolean hasRequirePermission(Context context, String... requestPermissions) {
        boolean hasRequirePermission = PermissionCheck.strictCheck(context, requestPermissions);

        PermissionCheck.log("PermissionCheck", "hasRequirePermission : " + hasRequirePermission);
        return hasRequirePermission;
    }

    /**
     * passCallBack and failCallBack may be null, and a null communicateActivityClass falls back to
     * PermissionRequireActivity.
     */
    public static void start(final Context context, ICallBack passCallBack, ICallBack failCallBack,
                             boolean forceRequestPermission, Class<? extends PermissionRequireActivity> communicateActivityClass,
                             final String... permissions) {
        final Context app = context.getApplicationContext();

        String curProcessName = ProcessInfo.getProcessName();
        PermissionCheck.log("PermissionCheck", "launch process : " + curProcessName);

        // permission sub process ends with ":permission"
        boolean permissionProcess = curProcessName != null && curProcessName.endsWith(":permission");
        // The main process is the one named exactly like the package; a null process name makes
        // both flags false, so only the plain check branch runs.
        boolean mainProcess = (curProcessName != null && curProcessName.equals(app.getPackageName()));

        boolean hasRequirePermission = false;
        boolean needExit = false;
        if (mainProcess) {

            hasRequirePermission = hasRequirePermission(context, permissions);

            if (!hasRequirePermission || forceRequestPermission) {

                // A zero-length array serves only as the monitor shared with the daemon thread,
                // whose handler notifies it.
                final Object[] lock = new Object[0];

                if (communicateActivityClass == null) {
                    communicateActivityClass = PermissionRequireActivity.class;
                }

                // The thread prepares its own Looper for the reply message, so receiving the reply
                // does not depend on the blocked caller's message queue.
                final PermissionRequireDaemonThread permissionRequireDaemonThread =
                        new PermissionRequireDaemonThread(app, lock, permissions, communicateActivityClass);
                permissionRequireDaemonThread.start();

                // wait until the daemon thread reports the permission result
                synchronized (lock) {
                    // A reply that came before this wait is seen by the flag; an interrupt is
                    // reported and the wait resumes.
                    while (!permissionRequireDaemonThread.isReported()) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            ExceptionReporter.report(e);
                        }
                    }
                }

                // The handler writes both flags before it sets reported, so after the wait they
                // hold the values from that reply.
                hasRequirePermission = permissionRequireDaemonThread.isPermissionPass();
                needExit = permissionRequireDaemonThread.isNeedExit();
                // Quitting the looper lets the daemon thread's run return now that its single
                // reply has been consumed.
                permissionRequireDaemonThread.exit();
            }

        } else {

            // The ":permission" process gets neither a check nor a callback here.
            if (!permissionProcess) {

                // In these processes a missing permission leads to no callback at all.
                if (hasRequirePermission(context, permissions)) {
                    if (passCallBack != null) passCallBack.call();
                }
            }
        }

        // A pass without exit runs passCallBack; a denial without exit runs failCallBack if there
        // is one; every other case registers the exit listener.
        if (mainProcess) {

            // the callbacks should not be invoked twice, which means one or neither

            if (hasRequirePermission && !needExit) {

                // repeat for 5 times to make sure we check permission result
                int repeat = 0;
                // Rechecks up to 5 times, 20 ms apart (about 100 ms in all); repeat only advances
                // when a sleep completes, and passCallBack runs after the loop even if the last
                // check still fails.
                while (!hasRequirePermission(context, permissions) && repeat < 5) {
                    PermissionCheck.log("PermissionCheck", "recheck whether we has permission");
                    try {
                        Thread.sleep(20);
                        repeat++;
                    } catch (InterruptedException e) {
                        ExceptionReporter.report(e);
                    }
                }

                PermissionCheck.log("PermissionCheck", "we has permission call passCallback");

                if (passCallBack != null) passCallBack.call();
            } else if (failCallBack != null && !needExit) {
                failCallBack.call();
            } else {

                PermissionCheck.log("PermissionCheck", "no permission register stop");

                // The anonymous listener below can only capture a final copy of needExit.
                final boolean fNeedExit = needExit;

                ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                        // exit if asked to or if the permission is still missing
                        if (fNeedExit || !hasRequirePermission(context, permissions)) {

                            // finish activity first
                            try {
                                // Finishing is attempted first, and any failure is only reported,
                                // so System.exit still runs.
                                activity.finish();
                            } catch (Throwable e) {
                                ExceptionReporter.report(e);
                            }
                            System.exit(0);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
            }
        }
    }
}
