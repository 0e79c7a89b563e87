// Stands in for androidx.databinding.ObservableFloat (data binding runtime, not served by the registry).
package androidx.databinding;

import java.io.Serializable;

/** A float that tells its callbacks when set to a different value. */
public class ObservableFloat extends BaseObservable implements Serializable {
    private float mValue;

    public ObservableFloat() {
    }

    public ObservableFloat(float value) {
        mValue = value;
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
