/*
 * Background thread that opens the permission activity and waits on its own Looper for one reply.
 * run prepares the looper and wraps a handler in a Messenger, which it passes to the activity
 * along with the permissions, then loops. The handler stores the reply in volatile flags and sets
 * reported under the caller's lock before notifying it. The caller reads the flags once reported
 * is true, then calls exit.
 */
package com.dradenor.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

public class PermissionRequireDaemonThread extends Thread {

    private Looper looper;
    private Object lock;
    private String[] permissions;
    private Context application;
    private Class<? extends PermissionRequireActivity> communicateActivityClass;
    private volatile boolean permissionPass;
    private volatile boolean needExit;
    private volatile boolean reported;
    private Handler handler;

    public PermissionRequireDaemonThread(Context application, Object lock, String[] permissions,
                                         Class<? extends PermissionRequireActivity> communicateActivityClass) {
        this.application = application;
        this.lock = lock;
        this.permissions = permissions;
        this.communicateActivityClass = communicateActivityClass;
    }

    /**
     * looper is only assigned inside run, so calling this before run has prepared it does nothing.
     */
    public void exit() {
        if (looper != null) {
            looper.quit();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void run() {
        Looper.prepare();
        looper = Looper.myLooper();
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // 1 means the permission passed, -2 means the app must exit
                permissionPass = msg.what == 1;
                needExit = msg.what == -2;

                PermissionCheck.log("PermissionCheck", "received permission permissionPass : "
                        + permissionPass);

                // notify wakes a single waiter, which is enough because AppInitCheck is the only
                // thread waiting on this lock.
                synchronized (lock) {
                    reported = true;
                    lock.notify();
                }
            }
        };

        Messenger messenger = new Messenger(handler);

        Intent intent = new Intent(application, communicateActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These extra keys must match the ones the request activity reads to find the permissions
        // and the reply channel.
        intent.putExtra("PARAM_PERMISSIONS", permissions);
        intent.putExtra("PARAM_MESSENGER", messenger);
        application.startActivity(intent);

        Looper.loop();
    }

    public boolean isNeedExit() {
        return needExit;
    }

    public boolean isPermissionPass() {
        return permissionPass;
    }

    public boolean isReported() {
        return reported;
    }
}
