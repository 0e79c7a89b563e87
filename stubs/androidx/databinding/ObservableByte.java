// Stands in for androidx.databinding.ObservableByte (data binding runtime, not served by the registry).
package androidx.databinding;

import java.io.Serializable;

/** A byte that tells its callbacks when set to a different value. */
public class ObservableByte extends BaseObservable implements Serializable {
    private byte mValue;

    public ObservableByte() {
    }

    public ObservableByte(byte value) {
        mValue = value;
    }

    public byte get() {
        return mValue;
    }

    public void set(byte value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
