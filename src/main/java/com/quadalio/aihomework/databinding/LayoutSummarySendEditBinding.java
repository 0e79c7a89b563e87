package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

/** Binding of layout_summary_send_edit, a summary chat's input bar, as its page includes it. */
public class LayoutSummarySendEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText sendMessageInput;
    @NonNull
    public final ImageView sendButton;
    @NonNull
    public final ImageView stopButton;
    @NonNull
    public final TextView cameraButton;

    public LayoutSummarySendEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.sendMessageInput = root.findViewById(R.id.send_message_input);
        this.sendButton = root.findViewById(R.id.send_button);
        this.stopButton = root.findViewById(R.id.stop_button);
        this.cameraButton = root.findViewById(R.id.camera_button);
    }

    @NonNull
    public static LayoutSummarySendEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return new LayoutSummarySendEditBinding(null, inflater.inflate(R.layout.layout_summary_send_edit, root, false));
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
