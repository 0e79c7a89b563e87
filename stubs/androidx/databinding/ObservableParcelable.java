// Stands in for androidx.databinding.ObservableParcelable (data binding runtime, not served by the registry).
package androidx.databinding;

import android.os.Parcelable;

/** An ObservableField holding a Parcelable. */
public class ObservableParcelable<T extends Parcelable> extends ObservableField<T> {
    public ObservableParcelable() {
    }

    public ObservableParcelable(T value) {
        super(value);
    }
}
