/*
 * Holds a single live-data value, shared by every caller through one static field.
 */
package app.hybrid;

import androidx.lifecycle.MutableLiveData;

public abstract class ViewModelStoreHolder {
    public static final MutableLiveData store = new MutableLiveData();
}
