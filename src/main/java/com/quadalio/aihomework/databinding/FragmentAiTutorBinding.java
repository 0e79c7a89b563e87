package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.SecureLottieAnimationView;

/** Binding of fragment_ai_tutor, the AI tutor's call: the tutor's avatar and words, its listening and speaking animations, pause and hang up. */
public class FragmentAiTutorBinding extends ViewDataBinding {
    @NonNull public final ViewGroup clContainer;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final ScrollView scrollView;
    @NonNull public final FrameLayout clListening;
    @NonNull public final SecureLottieAnimationView lottieListen;
    @NonNull public final FrameLayout clSpeaking;
    @NonNull public final SecureLottieAnimationView lottieAct;
    @NonNull public final FrameLayout flPause;
    @NonNull public final ImageView ivPause;
    @NonNull public final FrameLayout flHangUp;

    public FragmentAiTutorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.clContainer = (ViewGroup) root;
        this.ivAvatar = root.findViewById(R.id.iv_avatar);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.clListening = root.findViewById(R.id.cl_listening);
        this.lottieListen = root.findViewById(R.id.lottie_listen);
        this.clSpeaking = root.findViewById(R.id.cl_speaking);
        this.lottieAct = root.findViewById(R.id.lottie_act);
        this.flPause = root.findViewById(R.id.fl_pause);
        this.ivPause = root.findViewById(R.id.iv_pause);
        this.flHangUp = root.findViewById(R.id.fl_hang_up);
        setRootTag(root);
    }

    @NonNull
    public static FragmentAiTutorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_ai_tutor, parent, false);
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
