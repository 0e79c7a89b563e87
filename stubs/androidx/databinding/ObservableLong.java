// Stands in for androidx.databinding.ObservableLong (data binding runtime, not served by the registry).
package androidx.databinding;

import java.io.Serializable;

/** A long that tells its callbacks when set to a different value. */
public class ObservableLong extends BaseObservable implements Serializable {
    private long mValue;

    public ObservableLong() {
    }

    public ObservableLong(long value) {
        mValue = value;
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
