package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quadalio.aihomework.R;

/** Binding of layout_camera_reading_task, the camera's reading-task bar: the last page, the count and the done button. */
public final class LayoutCameraReadingTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgPicture;
    @NonNull
    public final TextView materialsTv;
    @NonNull
    public final TextView countTv;
    @NonNull
    public final TextView tvComplete;

    private LayoutCameraReadingTaskBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        imgPicture = rootView.findViewById(R.id.img_picture);
        materialsTv = rootView.findViewById(R.id.materials_tv);
        countTv = rootView.findViewById(R.id.count_tv);
        tvComplete = rootView.findViewById(R.id.tv_complete);
    }

    @NonNull
    public static LayoutCameraReadingTaskBinding bind(@NonNull View view) {
        return new LayoutCameraReadingTaskBinding((LinearLayout) view);
    }

    @NonNull
    public static LayoutCameraReadingTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_camera_reading_task, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
