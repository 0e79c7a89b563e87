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

import app.mine.MineViewModel4Points;

/** Data binding of fragment_mine_for_points, the mine tab with points: the user bar, the grade and the entries. */
public abstract class FragmentMineForPointsBinding extends ViewDataBinding {

    @Bindable
    protected MineViewModel4Points mViewModel;

    @NonNull
    public final AppBarLayout barLayout;

    @NonNull
    public final View top;

    @NonNull
    public final LinearLayout appBarLayout;

    @NonNull
    public final LinearLayout layoutSysStatus;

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
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tv;

    public FragmentMineForPointsBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout barLayout, View top, LinearLayout appBarLayout, LinearLayout layoutSysStatus, ConstraintLayout dragslView, ImageView mineAvatar, TextView mineModifyGrade, ImageView mineModifyGradeIcon, ImageView mineModifyNickname, RecyclerView recyclerView, NestedScrollView scrollView, TextView tv) {
        super(bindingComponent, view, localFieldCount);
        this.barLayout = barLayout;
        this.top = top;
        this.appBarLayout = appBarLayout;
        this.layoutSysStatus = layoutSysStatus;
        this.dragslView = dragslView;
        this.mineAvatar = mineAvatar;
        this.mineModifyGrade = mineModifyGrade;
        this.mineModifyGradeIcon = mineModifyGradeIcon;
        this.mineModifyNickname = mineModifyNickname;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.tv = tv;
    }

    /** The content inside the scroll view: the header, the entries and the code rows. */
    @NonNull
    public View getMainLayout() {
        return scrollView.getChildAt(0);
    }

    @Nullable
    public MineViewModel4Points getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MineViewModel4Points viewModel);

    @NonNull
    public static FragmentMineForPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentMineForPointsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine_for_points, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineForPointsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMineForPointsBinding bind(@NonNull View view) {
        return (FragmentMineForPointsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_mine_for_points);
    }
}
