package app.fragment;

import androidx.databinding.ViewDataBinding;

/**
 * A fragment that loads its content only when it is first seen: {@link #onLazyLoad()} runs once
 * per view, at the first moment the fragment is both resumed and not hidden.
 */
public abstract class LazyLoadFragment<B extends ViewDataBinding> extends BaseBindingFragment<B> {

    private boolean lazyLoaded;

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }

    private void tryLazyLoad() {
        if (!lazyLoaded && isResumed() && !isHidden() && getView() != null) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /** The content is loaded here, the first time the fragment is seen. */
    protected void onLazyLoad() {
    }

    public boolean isLazyLoaded() {
        return lazyLoaded;
    }
}
