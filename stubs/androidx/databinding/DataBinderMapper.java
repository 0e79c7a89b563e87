// Stands in for androidx.databinding.DataBinderMapper (data binding runtime, not served by the registry).
package androidx.databinding;

import android.view.View;

/** Makes the binding of a layout from its inflated root; the app's mapper knows its layouts. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return view.length == 1 ? getDataBinder(bindingComponent, view[0], layoutId) : null;
    }
}
