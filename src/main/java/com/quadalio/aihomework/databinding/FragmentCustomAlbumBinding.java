package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.aihomework.R;

/** Binding of fragment_custom_album: the back button, the empty word and the pictures. */
public class FragmentCustomAlbumBinding extends ViewDataBinding {
    @NonNull
    public final TextView albumBack;
    @NonNull
    public final TextView emptyTv;
    @NonNull
    public final RecyclerView photoRvList;

    public FragmentCustomAlbumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        albumBack = root.findViewById(R.id.album_back);
        emptyTv = root.findViewById(R.id.empty_tv);
        photoRvList = root.findViewById(R.id.photo_rv_list);
        setRootTag(root);
    }

    @NonNull
    public static FragmentCustomAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_custom_album, null, false);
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
