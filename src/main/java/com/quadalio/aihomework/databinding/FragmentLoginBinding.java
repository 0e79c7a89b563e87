package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.aihomework.R;

/** Binding of fragment_login: the sign-in choices and the stub of the email page. */
public class FragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout clLoginPage;
    @NonNull
    public final LinearLayout clLogin;
    @NonNull
    public final RecyclerView rvLoginAccess;
    @NonNull
    public final TextView tvGoogleLogin;
    @NonNull
    public final TextView tvEmailLogin;
    @NonNull
    public final TextView tvLoginTerms;
    @NonNull
    public final View vStarGuide;
    @NonNull
    public final ViewStubProxy vsEmailLoginPage;

    public FragmentLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        clLoginPage = (FrameLayout) root;
        clLogin = root.findViewById(R.id.cl_login);
        rvLoginAccess = root.findViewById(R.id.rv_login_access);
        tvGoogleLogin = root.findViewById(R.id.tv_google_login);
        tvEmailLogin = root.findViewById(R.id.tv_email_login);
        tvLoginTerms = root.findViewById(R.id.tv_login_terms);
        vStarGuide = root.findViewById(R.id.v_star_guide);
        vsEmailLoginPage = new ViewStubProxy((ViewStub) root.findViewById(R.id.vs_email_login_page));
        setRootTag(root);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_login, null, false);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
