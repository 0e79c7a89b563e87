package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder base for ReceiverService.
 */
public abstract class ReceiverServiceStub extends Binder implements ReceiverService {

    /**
     * Cast an IBinder object into a ReceiverService interface, generating
     * a proxy if needed.
     */
    public static ReceiverService asInterface(IBinder b) {
        // If the binder lives in the same process and already implements ReceiverService, it is
        // returned directly. Otherwise it is wrapped in a BinderProxy.
        IInterface iface = b.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
        if (iface != null && iface instanceof ReceiverService) {
            return (ReceiverService) iface;
        } else {
            BinderProxy proxy = new BinderProxy();
            proxy.remote = b;
            return proxy;
        }
    }
}
