/*
 * ReceiverService whose asBinder returns whatever remote binder was assigned, possibly null.
 */
package app.ipc;

import android.os.IBinder;

public final class BinderProxy implements ReceiverService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
