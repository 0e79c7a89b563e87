/*
 * Describes a remote ad-info service as a Binder interface with two calls: getAdId is transaction
 * code 1 and isLimitTracking is code 2. Stub.asInterface returns the in-process implementation
 * when the binder has one registered under the descriptor. Otherwise it wraps the binder in
 * Proxy2, which marshals each call into Parcels and sends it with transact. The descriptor token
 * and the codes must match what the remote service dispatches on.
 */
package com.tornerel.tax.util.adinfo.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tornerel.tax.BootstrapHolder;

public interface IAdInfoService extends IInterface {

    boolean isLimitTracking() throws RemoteException;

    String getAdId() throws RemoteException;

    abstract class Stub extends Binder implements IAdInfoService {
        /**
         * Key that queryLocalInterface uses to find an in-process implementation.
         */
        public static final String descriptor = BootstrapHolder.Companion.decode(new byte[0], new byte[0]);

        public static IAdInfoService asInterface(IBinder obj) {
            // Non-null only when the binder lives in this process and was registered under this
            // descriptor.
            IInterface iin = obj.queryLocalInterface(descriptor);
            return (iin != null && iin instanceof IAdInfoService) ? (IAdInfoService) iin :
                    new Proxy2(obj);
        }

        public static class Proxy2 implements IAdInfoService {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean isLimitTracking() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;

                try {
                    // The interface token lets the remote side check that the call targets this
                    // interface before it reads any arguments.
                    _data.writeInterfaceToken(BootstrapHolder.Companion.decode(new byte[0], new byte[0]));
                    // Code 2 selects isLimitTracking; flags 0 makes this a blocking two-way call
                    // that waits for the reply.
                    this.remote.transact(2, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply, before the result
                    // is read.
                    _reply.readException();
                    // The boolean travels as an int; any non-zero value, such as 1, means tracking
                    // is limited.
                    _result = 0 != _reply.readInt();
                } finally {
                    // Parcels come from a shared pool and go back in finally, even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public String getAdId() throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;

                try {
                    _data.writeInterfaceToken(BootstrapHolder.Companion.decode(new byte[0], new byte[0]));
                    // Code 1 selects getAdId.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // May be null if the service wrote a null string; the caller treats that like
                    // an empty id.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
