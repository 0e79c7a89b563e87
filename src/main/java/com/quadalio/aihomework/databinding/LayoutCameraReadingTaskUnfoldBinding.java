package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/** Binding of layout_camera_reading_task_unfold, the reading-task panel: its fold button and the pages taken. */
public final class LayoutCameraReadingTaskUnfoldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView foldLayout;
    @NonNull
    public final RecyclerView imgRecyclerView;

    private LayoutCameraReadingTaskUnfoldBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        foldLayout = rootView.findViewById(R.id.fold_layout);
        imgRecyclerView = rootView.findViewById(R.id.img_recycler_view);
    }

    @NonNull
    public static LayoutCameraReadingTaskUnfoldBinding bind(@NonNull View view) {
        return new LayoutCameraReadingTaskUnfoldBinding((LinearLayout) view);
    }

    @NonNull
    public static LayoutCameraReadingTaskUnfoldBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_camera_reading_task_unfold, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
