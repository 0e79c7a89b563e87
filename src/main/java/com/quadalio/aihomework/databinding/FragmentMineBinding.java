package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadalio.aihomework.R;

import app.mine.MineViewModel;

/** Data binding of fragment_mine, the mine tab: the user bar, the grade and the list of entries. */
public abstract class FragmentMineBinding extends ViewDataBinding {

    @Bindable
    protected MineViewModel mViewModel;

    @NonNull
    public final AppBarLayout barLayout;

    @NonNull
    public final View top;

    @NonNull
    public final LinearLayout appBarLayout;

    @NonNull
    public final ConstraintLayout dragslView;

    @NonNull
    public final ImageView mineAvatar;

    @NonNull
    public final TextView mineModifyGrade;

    @NonNull
    public final ImageView mineModifyGradeIcon;

    @NonNull
    public final ImageView mineModifyNickname;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tv;

    public FragmentMineBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout barLayout, View top, LinearLayout appBarLayout, ConstraintLayout dragslView, ImageView mineAvatar, TextView mineModifyGrade, ImageView mineModifyGradeIcon, ImageView mineModifyNickname, RecyclerView recyclerview, NestedScrollView scrollView, TextView tv) {
        super(bindingComponent, view, localFieldCount);
        this.barLayout = barLayout;
        this.top = top;
        this.appBarLayout = appBarLayout;
        this.dragslView = dragslView;
        this.mineAvatar = mineAvatar;
        this.mineModifyGrade = mineModifyGrade;
        this.mineModifyGradeIcon = mineModifyGradeIcon;
        this.mineModifyNickname = mineModifyNickname;
        this.recyclerview = recyclerview;
        this.scrollView = scrollView;
        this.tv = tv;
    }

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MineViewModel viewModel);

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        return (FragmentMineBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine);
    }
}
