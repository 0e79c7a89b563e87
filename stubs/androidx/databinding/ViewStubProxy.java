// Stands in for androidx.databinding.ViewStubProxy (data binding runtime, not served by the registry).
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/** Holds a ViewStub of a binding layout until it inflates, then the inflated view and its binding. */
public class ViewStubProxy {
    private ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private View mRoot;
    private ViewStub.OnInflateListener mOnInflateListener;

    private final ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            mRoot = inflated;
            // a layout that is no binding layout (no layout tag) gets no binding
            mViewDataBinding = inflated.getTag() instanceof String ? DataBindingUtil.bind(inflated, DataBindingUtil.getDefaultComponent()) : null;
            mViewStub = null;
            if (mOnInflateListener != null) {
                mOnInflateListener.onInflate(stub, inflated);
                mOnInflateListener = null;
            }
        }
    };

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener(mProxyListener);
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    public View getRoot() {
        return mRoot;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (mViewStub != null) mOnInflateListener = listener;
    }
}
