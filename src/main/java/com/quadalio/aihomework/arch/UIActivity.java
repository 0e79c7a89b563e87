package com.quadalio.aihomework.arch;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An activity whose content is the data binding of {@link #getLayoutId()}, if it names one. */
public abstract class UIActivity<B extends ViewDataBinding> extends BaseActivity {

    protected B binding;

    private Function1<? super Boolean, Unit> permissionCallback;
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (permissionCallback != null) {
                    permissionCallback.invoke(granted);
                }
            });

    private ContentResultCallback contentCallback;
    private final ActivityResultLauncher<String> contentLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                if (contentCallback != null) {
                    contentCallback.onContentResult(uri);
                }
            });

    /** Asks for one runtime permission; the callback learns whether it is granted. */
    public void requestPermissions(String permission, Function1<? super Boolean, Unit> callback) {
        permissionCallback = callback;
        permissionLauncher.launch(permission);
    }

    /** Opens the system picker for content of the mime type; the callback gets what was picked. */
    public void openPdfUri(String mimeType, ContentResultCallback callback) {
        contentCallback = callback;
        contentLauncher.launch(mimeType);
    }

    /** The layout bound as content in onCreate; 0 when the activity sets its content itself. */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            binding = DataBindingUtil.setContentView(this, getLayoutId());
            binding.setLifecycleOwner(this);
        }
    }
}
