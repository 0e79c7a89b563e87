/*
 * Client side of a one-call Binder exchange: fetchId sends transaction code 1 carrying only a
 * decoded interface token and reads back one string.
 */
package com.tornerel.tax.util.adinfo.componentid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.tornerel.tax.BootstrapHolder;

import codec.StringDecoder;

public class IdServiceClient implements IInterface {

    public IBinder binder;

    public IdServiceClient(IBinder binder) {
        this.binder = binder;
    }

    public final String fetchId() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String str = null;
        try {
            BootstrapHolder bootstrapHolder = BootstrapHolder.instance;
            bootstrapHolder.getClass();
            data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{-101, -18}));
            // Flags 0 make the call synchronous; readException rethrows an error reported by the
            // service, and any Throwable leaves the result null.
            binder.transact(1, data, reply, 0);
            reply.readException();
            str = reply.readString();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        reply.recycle();
        data.recycle();
        return str;

    }

    /**
     * 返回底层服务的 Binder
     */
    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

}
