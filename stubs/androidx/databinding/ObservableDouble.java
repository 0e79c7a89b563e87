// Stands in for androidx.databinding.ObservableDouble (data binding runtime, not served by the registry).
package androidx.databinding;

import java.io.Serializable;

/** A double that tells its callbacks when set to a different value. */
public class ObservableDouble extends BaseObservable implements Serializable {
    private double mValue;

    public ObservableDouble() {
    }

    public ObservableDouble(double value) {
        mValue = value;
    }

    public double get() {
        return mValue;
    }

    public void set(double value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
