// Stands in for androidx.databinding.DataBindingComponent (data binding runtime, not served by the registry).
package androidx.databinding;

/** The app declares no binding adapters that need an instance, so the component has no members. */
public interface DataBindingComponent {
}
