// Stands in for androidx.databinding.ObservableBoolean (data binding runtime, not served by the registry).
package androidx.databinding;

import java.io.Serializable;

/** A boolean that tells its callbacks when set to a different value. */
public class ObservableBoolean extends BaseObservable implements Serializable {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
