/*
 * Data-binding base type for the item_reading_book_popular layout. It exposes the single
 * bookNameTv view and one bindable ReadingBookRvItem variable whose setter is left to a subclass.
 * The static inflate and bind overloads resolve the item layout id through ViewDataBinding and
 * cast the result to this type.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadalio.aihomework.R;

import com.quadalio.aihomework.ui.reading.ReadingBookRvItem;

public abstract class ItemReadingBookPopularBinding extends ViewDataBinding {

  @NonNull
  public final TextView bookNameTv;

  /**
   * Bound item; protected so the implementation can store it for its text binding and its click
   * callback.
   */
  protected ReadingBookRvItem mItem;

  /**
   * _localFieldCount is the number of observable objects the implementation tracks; the
   * implementation shown passes 1, for the item.
   */
  public ItemReadingBookPopularBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bookNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookNameTv = bookNameTv;
  }

  public abstract void setItem(ReadingBookRvItem item);

  public ReadingBookRvItem getItem() {
    return null;
  }

  @NonNull
  public static ItemReadingBookPopularBinding inflate(@NonNull LayoutInflater inflater) {
    // reading the mapper makes sure DataBindingUtil is initialised
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Resolves to the (LayoutInflater, Object) overload: no parent, not attached, null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemReadingBookPopularBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToParent) {
    // reading the mapper makes sure DataBindingUtil is initialised
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return inflate(inflater, root, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static ItemReadingBookPopularBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToParent, Object component) {
    // The layout id selects which binding the mapper creates; the result is typed to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_reading_book_popular, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemReadingBookPopularBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_reading_book_popular, null, false, component);
  }

  public static ItemReadingBookPopularBinding bind(@NonNull View view) {
    // reading the mapper makes sure DataBindingUtil is initialised
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Binds a view already inflated from the item layout, with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ItemReadingBookPopularBinding bind(@NonNull View view, Object component) {
    return (ItemReadingBookPopularBinding)ViewDataBinding.bind(component, view, R.layout.item_reading_book_popular);
  }
}
