package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

import app.login.LoginViewModel;

/**
 * Binding of the email sign-in page (fragment_email_login_page_layout): the inputs write the email
 * and the code into the view model (two-way) and report their focus; the send button shows the
 * resend countdown, and the error lines follow the view model's invalid flags.
 */
public class ViewStubEmailLoginBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clEmailLogin;
    @NonNull
    public final TextView ivEmailLoginBack;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView tvSendCode;
    @NonNull
    public final TextView tvEmailLoginConfirm;
    @NonNull
    public final TextView tvEmailError;
    @NonNull
    public final TextView tvCodeError;

    @Nullable
    private LoginViewModel mViewModel;

    public ViewStubEmailLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        clEmailLogin = (LinearLayout) root;
        ivEmailLoginBack = root.findViewById(R.id.iv_email_login_back);
        emailInput = root.findViewById(R.id.email_input);
        codeInput = root.findViewById(R.id.code_input);
        tvSendCode = root.findViewById(R.id.tv_send_code);
        tvEmailLoginConfirm = root.findViewById(R.id.tv_email_login_confirm);
        tvEmailError = root.findViewById(R.id.tv_email_error);
        tvCodeError = root.findViewById(R.id.tv_code_error);
        emailInput.addTextChangedListener(new TextInputWatcher(text -> {
            if (mViewModel != null) mViewModel.getEmail().set(text);
        }));
        codeInput.addTextChangedListener(new TextInputWatcher(text -> {
            if (mViewModel != null) mViewModel.getVerificationCode().set(text);
        }));
        View.OnFocusChangeListener focus = (v, hasFocus) -> {
            if (mViewModel != null) mViewModel.onFocusChange(v, hasFocus);
        };
        emailInput.setOnFocusChangeListener(focus);
        codeInput.setOnFocusChangeListener(focus);
        setRootTag(root);
    }

    public static ViewStubEmailLoginBinding bind(@NonNull View view) {
        return (ViewStubEmailLoginBinding) bind(null, view, R.layout.fragment_email_login_page_layout);
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        mViewModel = viewModel;
        if (viewModel != null) {
            updateRegistration(0, viewModel.getCountdownSeconds());
            updateRegistration(1, viewModel.emailInvalid);
            updateRegistration(2, viewModel.codeInvalid);
        }
        requestRebind();
    }

    @NonNull
    public static ViewStubEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_email_login_page_layout, null, false);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mViewModel != null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        LoginViewModel viewModel = mViewModel;
        if (viewModel == null) return;
        int seconds = safeUnbox(viewModel.getCountdownSeconds().get());
        tvSendCode.setText(seconds > -1 ? seconds + "s" : getRoot().getContext().getString(R.string.login_send_code));
        tvEmailError.setVisibility(viewModel.emailInvalid.get() ? View.VISIBLE : View.GONE);
        tvCodeError.setVisibility(viewModel.codeInvalid.get() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return true;
    }
}
