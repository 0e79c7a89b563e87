/*
 * Data-binding base type for the fragment_reading layout. It holds final references to the
 * screen's views, all passed in through the constructor, plus two bindable variables: a
 * ReadingViewModel and a BookInfo. A concrete subclass supplies the variable setters and the
 * binding logic. Callers get an instance through the static inflate or bind methods, which all go
 * through ViewDataBinding with R.layout.fragment_reading. The non-deprecated overloads touch
 * DataBindingUtil.sMapper first, then delegate to a deprecated overload with a null binding
 * component.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.ReadingBookTagFlowLayout;
import com.quadalio.aihomework.views.ReadingToolCardView;

import reading.BookInfo;
import com.quadalio.aihomework.ui.reading.ReadingViewModel;

/**
 * Abstract, so instances come only from inflate or bind. These ask ViewDataBinding for the binding
 * registered to R.layout.fragment_reading and cast it to this type.
 */
public abstract class FragmentReadingBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final TextView bookAuthorTv;

  @NonNull
  public final ReadingBookTagFlowLayout bookFlowLayout;

  @NonNull
  public final ConstraintLayout bookInfoLayout;

  @NonNull
  public final ConstraintLayout bookLayout;

  @NonNull
  public final TextView bookNameTv;

  @NonNull
  public final RecyclerView bookPopularRecyclerview;

  @NonNull
  public final ImageView bookPopularSeeallArrowIv;

  @NonNull
  public final TextView bookPopularSeeallTv;

  @NonNull
  public final TextView bookPopularTv;

  @NonNull
  public final ReadingToolCardView cameraSummarizeCard;

  @NonNull
  public final ImageView historyEntrance;

  @NonNull
  public final ImageView lastSeenBookIv;

  @NonNull
  public final ImageView lastSeenBookStrokeIv;

  @NonNull
  public final TextView lastSeenTagIv;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final ReadingToolCardView pdfSummarizeCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView searchBgIv;

  @NonNull
  public final ImageView searchIconIv;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView secondTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout toolsLayout;

  @NonNull
  public final TextView toolsTitleTv;

  @NonNull
  public final ReadingToolCardView websiteSummarizeCard;

  @NonNull
  public final ReadingToolCardView youtubeSummarizeCard;

  /**
   * Current view model variable; protected so the implementing subclass can assign it, and null
   * until that happens.
   */
  protected ReadingViewModel mViewModel;

  /**
   * Book variable for the layout's expressions, held the same way as mViewModel.
   */
  protected BookInfo mBookInfo;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
   * tracking. The view arguments arrive in this fixed order from the implementing subclass.
   */
  public FragmentReadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout barLayout, TextView bookAuthorTv, ReadingBookTagFlowLayout bookFlowLayout,
      ConstraintLayout bookInfoLayout, ConstraintLayout bookLayout, TextView bookNameTv,
      RecyclerView bookPopularRecyclerview, ImageView bookPopularSeeallArrowIv,
      TextView bookPopularSeeallTv, TextView bookPopularTv, ReadingToolCardView cameraSummarizeCard,
      ImageView historyEntrance, ImageView lastSeenBookIv, ImageView lastSeenBookStrokeIv,
      TextView lastSeenTagIv, ImageView lineIv, ReadingToolCardView pdfSummarizeCard,
      NestedScrollView scrollView, ImageView searchBgIv, ImageView searchIconIv,
      ConstraintLayout searchLayout, TextView secondTitleTv, TextView titleTv,
      ConstraintLayout toolsLayout, TextView toolsTitleTv, ReadingToolCardView websiteSummarizeCard,
      ReadingToolCardView youtubeSummarizeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barLayout = barLayout;
    this.bookAuthorTv = bookAuthorTv;
    this.bookFlowLayout = bookFlowLayout;
    this.bookInfoLayout = bookInfoLayout;
    this.bookLayout = bookLayout;
    this.bookNameTv = bookNameTv;
    this.bookPopularRecyclerview = bookPopularRecyclerview;
    this.bookPopularSeeallArrowIv = bookPopularSeeallArrowIv;
    this.bookPopularSeeallTv = bookPopularSeeallTv;
    this.bookPopularTv = bookPopularTv;
    this.cameraSummarizeCard = cameraSummarizeCard;
    this.historyEntrance = historyEntrance;
    this.lastSeenBookIv = lastSeenBookIv;
    this.lastSeenBookStrokeIv = lastSeenBookStrokeIv;
    this.lastSeenTagIv = lastSeenTagIv;
    this.lineIv = lineIv;
    this.pdfSummarizeCard = pdfSummarizeCard;
    this.scrollView = scrollView;
    this.searchBgIv = searchBgIv;
    this.searchIconIv = searchIconIv;
    this.searchLayout = searchLayout;
    this.secondTitleTv = secondTitleTv;
    this.titleTv = titleTv;
    this.toolsLayout = toolsLayout;
    this.toolsTitleTv = toolsTitleTv;
    this.websiteSummarizeCard = websiteSummarizeCard;
    this.youtubeSummarizeCard = youtubeSummarizeCard;
  }

  /**
   * Left to the subclass; getViewModel below only reads the protected field.
   */
  public abstract void setViewModel(ReadingViewModel viewModel);

  public ReadingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBookInfo(BookInfo bookInfo);

  public BookInfo getBookInfo() {
    return mBookInfo;
  }

  /**
   * The two-argument call resolves to the (LayoutInflater, Object) overload, so the layout is
   * inflated with no parent, is not attached, and gets a null binding component.
   */
  @NonNull
  public static FragmentReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure DataBindingUtil is initialised
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return inflate(inflater, null);
  }

  /**
   * When root is given it supplies layout params, and with attachToParent true the inflated view
   * is also added to it.
   */
  @NonNull
  public static FragmentReadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToParent) {
    // reading the mapper makes sure DataBindingUtil is initialised
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return inflate(inflater, root, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static FragmentReadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToParent, Object component) {
    // inflateInternal inflates R.layout.fragment_reading and returns the binding the mapper builds
    // for that layout id, typed to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reading, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentReadingBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_reading, null, false, component);
  }

  public static FragmentReadingBinding bind(@NonNull View view) {
    // reading the mapper makes sure DataBindingUtil is initialised
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return bind(view, null);
  }

  @Deprecated
  public static FragmentReadingBinding bind(@NonNull View view, Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id on an already inflated view;
    // the cast narrows it to this type.
    return (FragmentReadingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_reading);
  }
}
