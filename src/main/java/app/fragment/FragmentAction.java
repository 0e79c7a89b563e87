package app.fragment;

/** A [UiAction] that runs on the fragment whose view model sent it. */
public interface FragmentAction {
    void apply(BaseBindingFragment<?> fragment);
}
