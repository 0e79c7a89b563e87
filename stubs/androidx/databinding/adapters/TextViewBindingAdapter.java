// Stands in for androidx.databinding.adapters.TextViewBindingAdapter (data binding adapters, not served by the registry).
package androidx.databinding.adapters;

/** The listener a binding hands to a TextView's text watcher. */
public class TextViewBindingAdapter {
    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
