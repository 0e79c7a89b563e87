/*
 * Fetches an identifier from another app's bound service and wraps it in an AdInfo2. fetchInfo
 * binds to a service named by decoded strings and waits up to five seconds for onServiceConnected
 * to pass the IBinder through binderQueue. It then asks IdServiceClient for the id over that
 * binder and unbinds. A failed bind, a timeout or an empty id all return null.
 */
package com.tornerel.tax.util.adinfo.componentid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.tornerel.tax.BootstrapHolder;
import app.chat.LogUtil2;
import com.tornerel.tax.util.adinfo.AdInfo2;
import com.tornerel.tax.util.adinfo.AdInfoProvider;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import codec.StringDecoder;

public class ComponentIdProvider extends AdInfoProvider {

    /**
     * Capacity 1, so offer returns false instead of blocking while a binder is already queued; the
     * queue outlives a single fetchInfo call.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public ComponentIdProvider(Context context) {
        super(context);
    }

    @Override
    public AdInfo2 fetchInfo() {
        LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}));
        try {
            // The PackageInfo is discarded; a lookup failure is only printed and binding is still
            // attempted.
            context.getPackageManager().getPackageInfo(BootstrapHolder.decode(new byte[]{}, new byte[]{}), 0);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                BootstrapHolder bootstrapHolder = BootstrapHolder.instance;
                bootstrapHolder.getClass();
                LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    binderQueue.offer(iBinder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                BootstrapHolder bootstrapHolder = BootstrapHolder.instance;
                bootstrapHolder.getClass();
                LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        String id = null;
        boolean bindService = false;
        try {
            Intent intent = new Intent();
            intent.setClassName(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}));
            // True only means the bind request was accepted; the binder arrives later through
            // onServiceConnected.
            bindService = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}) + bindService);
            if (bindService) {
                // Blocks this thread for up to five seconds; null means no callback came in time,
                // so id stays null.
                IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
                if (binder != null) {
                    id = new IdServiceClient(binder).fetchId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}) + e);
        }
        // Runs after every accepted bind, including after exceptions and timeouts; unbind errors
        // are swallowed so a result is still returned.
        if (bindService) {
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {

            }
        }
        // isEmpty treats null and "" alike, so an empty reply also yields null.
        if (!TextUtils.isEmpty(id)) {
            LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}) + id);
            return new AdInfo2(id, false);
        }
        LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

}
