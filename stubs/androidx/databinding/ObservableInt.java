// Stands in for androidx.databinding.ObservableInt (data binding runtime, not served by the registry).
package androidx.databinding;

import java.io.Serializable;

/** A int that tells its callbacks when set to a different value. */
public class ObservableInt extends BaseObservable implements Serializable {
    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
