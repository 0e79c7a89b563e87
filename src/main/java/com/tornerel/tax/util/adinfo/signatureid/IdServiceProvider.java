/*
 * Fetches an identifier from a bound service, identifying the caller by package name and a digest
 * of its signing certificate. fetchInfo refuses to run on the main thread. It binds to an explicit
 * component and waits up to five seconds for the binder to arrive through binderQueue. requestId
 * then sends the request. The connection is unbound before a non-empty id is returned as an
 * AdInfo2; every failure returns null.
 */
package com.tornerel.tax.util.adinfo.signatureid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;

import com.tornerel.tax.BootstrapHolder;
import app.chat.LogUtil2;
import com.tornerel.tax.util.adinfo.AdInfo2;
import com.tornerel.tax.util.adinfo.AdInfoProvider;

import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import codec.StringDecoder;

/**
 * 从 ID 服务里提供
 */
public class IdServiceProvider extends AdInfoProvider {

    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);


    public IdServiceProvider(Context context) {
        super(context);
    }

    @Override
    public AdInfo2 fetchInfo() {
        // Connection callbacks are delivered on the main thread, so blocking it in poll below
        // would keep the binder from ever arriving; the method gives up at once instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}));
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                BootstrapHolder bootstrapHolder = BootstrapHolder.instance;
                bootstrapHolder.getClass();
                LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    binderQueue.offer(service);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                BootstrapHolder bootstrapHolder = BootstrapHolder.instance;
                bootstrapHolder.getClass();
                LogUtil2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        String id = null;
        boolean bindService = false;
        try {
            Intent intent = new Intent();
            String servicePackage = BootstrapHolder.decode(new byte[]{}, new byte[]{});
            String serviceClass = BootstrapHolder.decode(new byte[]{}, new byte[]{});
            // The explicit component selects the target; the action is only carried in the intent.
            intent.setComponent(new ComponentName(servicePackage, serviceClass));
            intent.setAction(BootstrapHolder.decode(new byte[]{}, new byte[]{}));
            // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not running.
            bindService = context.bindService(intent, connection, 1);
            LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}) + bindService);
            if (bindService) {
                // On timeout the binder is null, id stays null and control falls through to
                // unbinding.
                IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
                if (binder != null) {
                    IdService service = IdService.IdServiceStub.asInterface(binder);
                    String requestKey = BootstrapHolder.decode(new byte[]{}, new byte[]{});
                    id = requestId(service, requestKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}) + e);
        }
        if (bindService) {
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {

            }
        }
        if (!TextUtils.isEmpty(id)) {
            LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}) + id);
            return new AdInfo2(id, false);
        }
        LogUtil2.d(BootstrapHolder.decode(new byte[]{}, new byte[]{}), BootstrapHolder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Returns the reply string of transaction code 1, or null on any failure. service must be the
     * IdServiceProxy form, since it is cast and its binder field is used directly.
     */
    public final String requestId(IdService service, String op) {
        String ans = null;
        String packageName = context.getPackageName();
        Signature[] signatures = null;

        try {
            signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] signatureBytes = null;
        // Only the first signature is used; with none, no hash is computed.
        if (signatures != null && signatures.length > 0) {
            signatureBytes = signatures[0].toByteArray();
        }
        String signatureHash = null;
        if (signatureBytes != null) {
            try {
                BootstrapHolder.instance.getClass();
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (messageDigest != null) {
                    byte[] digest = messageDigest.digest(signatureBytes);
                    StringBuilder sb = new StringBuilder();
                    for (byte b : digest) {
                        // b & 255 gives 0..255, and | 256 forces three hex digits, so substring(1,
                        // 3) keeps exactly two. For example, 0x0A becomes 0x10A, "10a", then "0a",
                        // and -1 becomes 0x1FF, then "ff".
                        sb.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                    }
                    signatureHash = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        IdService.IdServiceStub.IdServiceProxy idServiceProxy = (IdService.IdServiceStub.IdServiceProxy) service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            BootstrapHolder bootstrapHolder = BootstrapHolder.instance;
            bootstrapHolder.getClass();
            byte[] tokenBytes = new byte[]{};
            data.writeInterfaceToken(StringDecoder.decode(tokenBytes, new byte[]{}));
            data.writeString(packageName);
            // Null when the signature or digest was unavailable; writeString records a null string
            // then.
            data.writeString(signatureHash);
            // Fields follow the token in a fixed order that the service must read back in the same
            // order.
            data.writeString(op);
            idServiceProxy.binder.transact(1, data, reply, 0);
            // Rethrows an error reported by the service before the string is read.
            reply.readException();
            ans = reply.readString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when transact throws, so both parcels always go back to the pool.
            data.recycle();
            reply.recycle();
        }
        return ans;
    }
}
