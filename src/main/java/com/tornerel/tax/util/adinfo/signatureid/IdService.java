/*
 * Binder interface for an identifier service that declares no calls of its own. asInterface turns
 * an IBinder into an IdService, and IdServiceProxy only carries the binder for callers that build
 * parcels by hand, as IdServiceProvider.requestId does.
 */
package com.tornerel.tax.util.adinfo.signatureid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.tornerel.tax.BootstrapHolder;

import codec.StringDecoder;

/**
 * 远程 ID 服务的 Binder 接口
 */
public interface IdService extends IInterface {

    abstract class IdServiceStub extends Binder implements IdService {

        public IdServiceStub() {

        }

        public static IdService asInterface(IBinder iBinder) {
            try {
                BootstrapHolder bootstrapHolder = BootstrapHolder.instance;
                bootstrapHolder.getClass();
                IInterface localInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A non-null local interface appears only for a binder in this process registered
                // under the decoded descriptor; other binders get a proxy, and a null binder
                // throws and yields null.
                return localInterface != null && (localInterface instanceof IdService) ? (IdService) localInterface : new IdServiceProxy(iBinder);
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
        }

        public static class IdServiceProxy implements IdService {

            public IBinder binder;

            public IdServiceProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            /**
             * 返回底层服务的 Binder
             */
            @Override
            public final IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
