// Stands in for androidx.databinding.ObservableChar (data binding runtime, not served by the registry).
package androidx.databinding;

import java.io.Serializable;

/** A char that tells its callbacks when set to a different value. */
public class ObservableChar extends BaseObservable implements Serializable {
    private char mValue;

    public ObservableChar() {
    }

    public ObservableChar(char value) {
        mValue = value;
    }

    public char get() {
        return mValue;
    }

    public void set(char value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
