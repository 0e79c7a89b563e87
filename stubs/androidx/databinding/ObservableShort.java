// Stands in for androidx.databinding.ObservableShort (data binding runtime, not served by the registry).
package androidx.databinding;

import java.io.Serializable;

/** A short that tells its callbacks when set to a different value. */
public class ObservableShort extends BaseObservable implements Serializable {
    private short mValue;

    public ObservableShort() {
    }

    public ObservableShort(short value) {
        mValue = value;
    }

    public short get() {
        return mValue;
    }

    public void set(short value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
