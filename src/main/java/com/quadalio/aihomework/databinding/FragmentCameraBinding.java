package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dradenor.camera.view.RotateAnimTextView;
import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.CameraGuideLineView;
import com.quadalio.aihomework.views.TabCenterSelectView;
import com.syronix.camel.ZybCameraView;
import com.zyb.framework.view.tab.SegmentTabLayout;

/** Binding of fragment_camera: the camera preview, its tips and the control bar with the mode strip. */
public class FragmentCameraBinding extends ViewDataBinding {
    @Nullable
    public final ImageView cacmqLevelGuide;
    @NonNull
    public final CameraGuideLineView cameraActivityGuideLineView;
    @NonNull
    public final ViewStubProxy cameraBottomViewStub;
    @NonNull
    public final ViewStubProxy cameraCenterViewStub;
    @NonNull
    public final RelativeLayout cameraContentLayout;
    @NonNull
    public final LinearLayout cameraControlBar;
    @NonNull
    public final RotateAnimTextView cameraFlAskTips;
    @NonNull
    public final TextView cameraSingleManyToast;
    @NonNull
    public final TextView cameraToast;
    @NonNull
    public final ViewStubProxy cameraTopViewStub;
    @NonNull
    public final LinearLayout cameraTranslateBar;
    @NonNull
    public final TextView cameraTranslateToLanguage;
    @NonNull
    public final TabCenterSelectView cameraTypeContainer;
    @NonNull
    public final SegmentTabLayout essayTypeToggleButton;
    @NonNull
    public final ImageView focusImage;
    @NonNull
    public final ImageView imgSummarizationPic;
    @NonNull
    public final LayoutCameraReadingTaskBinding includeReadingTask;
    @NonNull
    public final LayoutCameraReadingTaskUnfoldBinding includeReadingTaskUnfold;
    @NonNull
    public final View noPermissionBtn;
    @NonNull
    public final LinearLayout noPermissionWrapper;
    @NonNull
    public final SegmentTabLayout questionTypeToggleButton;
    @NonNull
    public final ViewStubProxy textBooksContainerStub;
    @NonNull
    public final TextView tvFullPageTips;
    @NonNull
    public final TextView tvZoom;
    @NonNull
    public final ViewStubProxy vsCameraPageBottom;
    @NonNull
    public final ZybCameraView zybCameraView;

    public FragmentCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        cacmqLevelGuide = root.findViewById(R.id.cacmq_level_guide);
        cameraActivityGuideLineView = root.findViewById(R.id.camera_activity_guide_line_view);
        cameraBottomViewStub = stub(root, R.id.camera_bottom_view_stub);
        cameraCenterViewStub = stub(root, R.id.camera_center_view_stub);
        cameraContentLayout = root.findViewById(R.id.camera_content_layout);
        cameraControlBar = root.findViewById(R.id.camera_control_bar);
        cameraFlAskTips = root.findViewById(R.id.camera_fl_ask_tips);
        cameraSingleManyToast = root.findViewById(R.id.camera_single_many_toast);
        cameraToast = root.findViewById(R.id.camera_toast);
        cameraTopViewStub = stub(root, R.id.camera_top_view_stub);
        cameraTranslateBar = root.findViewById(R.id.camera_translate_bar);
        cameraTranslateToLanguage = root.findViewById(R.id.camera_translate_to_language);
        cameraTypeContainer = root.findViewById(R.id.camera_type_container);
        essayTypeToggleButton = root.findViewById(R.id.essay_type_toggle_button);
        focusImage = root.findViewById(R.id.focus_image);
        imgSummarizationPic = root.findViewById(R.id.img_summarization_pic);
        includeReadingTask = LayoutCameraReadingTaskBinding.bind(root.findViewById(R.id.include_reading_task));
        includeReadingTaskUnfold = LayoutCameraReadingTaskUnfoldBinding.bind(root.findViewById(R.id.include_reading_task_unfold));
        noPermissionBtn = root.findViewById(R.id.no_permission_btn);
        noPermissionWrapper = root.findViewById(R.id.no_permission_wrapper);
        questionTypeToggleButton = root.findViewById(R.id.question_type_toggle_button);
        textBooksContainerStub = stub(root, R.id.text_books_container_stub);
        tvFullPageTips = root.findViewById(R.id.tv_full_page_tips);
        tvZoom = root.findViewById(R.id.tv_zoom);
        vsCameraPageBottom = stub(root, R.id.vs_camera_page_bottom);
        zybCameraView = root.findViewById(R.id.zyb_camera_view);
        setRootTag(root);
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_camera, null, false);
    }

    private ViewStubProxy stub(View root, int id) {
        ViewStubProxy proxy = new ViewStubProxy((ViewStub) root.findViewById(id));
        proxy.setContainingBinding(this);
        return proxy;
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
