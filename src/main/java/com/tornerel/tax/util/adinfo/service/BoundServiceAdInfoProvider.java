/*
 * Fetches the advertising id and tracking flag by binding to a service and calling it over Binder.
 * fetchInfo first refuses to run on the main thread and uses isServiceAvailable to check that the
 * service resolves. It then binds with an anonymous ServiceConnection, whose onServiceConnected
 * hands the binder to the waiting thread through a one-slot queue. The caller waits up to five
 * seconds for that binder, wraps it with IAdInfoService.Stub.asInterface, reads both values and
 * unbinds. A missing or empty id yields null instead of an AdInfo2.
 */
package com.tornerel.tax.util.adinfo.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.tornerel.tax.BootstrapHolder;
import app.chat.LogUtil2;
import com.tornerel.tax.util.adinfo.AdInfo2;
import com.tornerel.tax.util.adinfo.AdInfoProvider;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BoundServiceAdInfoProvider extends AdInfoProvider {

    /**
     * Capacity one: if a second binder arrives, offer drops it instead of blocking the callback
     * thread.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public BoundServiceAdInfoProvider(Context context) {
        super(context);
    }

    @Override
    public AdInfo2 fetchInfo() {
        LogUtil2.d(BootstrapHolder.decode(new byte[0], new byte[0]), BootstrapHolder.decode(new byte[0], new byte[0]));

        // Binding waits for the service, so it must not run on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogUtil2.d(BootstrapHolder.decode(new byte[0], new byte[0]),
                    BootstrapHolder.decode(new byte[0], new byte[0]));
            // Connection callbacks are delivered on the main thread, so polling the queue from it
            // would wait out the timeout without ever receiving the binder.
            return null;
        } else if (!isServiceAvailable()) {
            LogUtil2.d(BootstrapHolder.decode(new byte[0], new byte[0]), BootstrapHolder.decode(new byte[0], new byte[0]));
            return null;
        }

        try {
            context.getPackageManager().getPackageInfo(BootstrapHolder.decode(new byte[0], new byte[0]),
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServiceConnection serviceConn = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtil2.d(BootstrapHolder.Companion.decode(new byte[0], new byte[0]), BootstrapHolder.Companion.decode(new byte[0],
                        new byte[0]));

                try {
                    binderQueue.offer(service);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil2.d(BootstrapHolder.Companion.decode(new byte[0], new byte[0]), BootstrapHolder.Companion.decode(new byte[0],
                        new byte[0]));
            }
        };

        // Defaults that survive when binding fails, times out or the remote call throws; a null
        // adId makes the method return null.
        String adId = null;
        boolean limitTracking = false;

        // Also gates the unbind below, which runs only when the bind reported success.
        boolean bindSuccess = false;

        try {
            String action = BootstrapHolder.decode(new byte[0], new byte[0]);
            Intent intent = new Intent(action);
            intent.setPackage(BootstrapHolder.decode(new byte[0], new byte[0]));
            // BIND_AUTO_CREATE starts the service if it is not running; a false return means no
            // connection callback will come.
            bindSuccess = context.bindService(intent, serviceConn, Context.BIND_AUTO_CREATE);

            LogUtil2.d(BootstrapHolder.decode(new byte[0], new byte[0]), BootstrapHolder.decode(new byte[0],
                    new byte[0]) + bindSuccess);

            if (bindSuccess) {
                // Blocks this worker thread until onServiceConnected offers the binder, or returns
                // null after five seconds, which leaves adId null.
                IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);

                if (binder != null) {
                    IAdInfoService adInfoService = IAdInfoService.Stub.asInterface(binder);

                    if (adInfoService != null) {
                        // Each call is a synchronous Binder transaction. If getAdId succeeds but
                        // isLimitTracking throws, the catch keeps the id with limitTracking false,
                        // and an AdInfo2 is still returned.
                        adId = adInfoService.getAdId();
                        limitTracking = adInfoService.isLimitTracking();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.d(BootstrapHolder.decode(new byte[0], new byte[0]), BootstrapHolder.decode(new byte[0],
                    new byte[0]) + e);
        }

        if (bindSuccess) {
            try {
                // Runs even when no binder arrived, releasing the connection; failures here are
                // swallowed so they cannot discard an id already read.
                context.unbindService(serviceConn);
            } catch (Exception ignored) {
            }
        }

        // TextUtils.isEmpty treats null and an empty string alike, so a service that answers with
        // an empty id counts as no info.
        if (!TextUtils.isEmpty(adId)) {
            LogUtil2.d(BootstrapHolder.decode(new byte[0], new byte[0]), BootstrapHolder.decode(new byte[0],
                    new byte[0]) + adId + BootstrapHolder.decode(new byte[0], new byte[0]) + limitTracking);
            return new AdInfo2(adId, limitTracking);
        }

        LogUtil2.d(BootstrapHolder.decode(new byte[0], new byte[0]), BootstrapHolder.decode(new byte[0],
                new byte[0]));
        return null;
    }

    /**
     * Returns true only when the package is installed and at least one service answers the intent.
     * A missing package makes getPackageInfo throw; the exception is caught and the method returns
     * false.
     */
    public boolean isServiceAvailable() {

        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(BootstrapHolder.Companion.decode(new byte[0], new byte[0]), 0);
            Intent intent = new Intent(BootstrapHolder.Companion.decode(new byte[0], new byte[0]));
            intent.setPackage(BootstrapHolder.Companion.decode(new byte[0], new byte[0]));

            List<ResolveInfo> list = pm.queryIntentServices(intent, 0);

            if (list != null && list.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
