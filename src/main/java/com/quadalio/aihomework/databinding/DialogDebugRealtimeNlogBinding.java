package com.quadalio.aihomework.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadalio.aihomework.BR;
import com.quadalio.aihomework.R;

import app.debug.RealTimeNlogItem;

/**
 * Binding of the real-time event log dialog: the ip and port fields edit the item's snapshots
 * (two-way), which its confirm button saves.
 */
public class DialogDebugRealtimeNlogBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.realtime_nlog_ip, 1);
    sViewsWithIds.put(R.id.realtime_nlog_port, 2);
  }

  @NonNull
  public final EditText realtimeNlogIp;

  @NonNull
  public final EditText realtimeNlogPort;

  @Nullable
  protected RealTimeNlogItem mData;

  private boolean mDirty = true;

  public DialogDebugRealtimeNlogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private DialogDebugRealtimeNlogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    realtimeNlogIp = (EditText) bindings[1];
    realtimeNlogPort = (EditText) bindings[2];
    ((View) bindings[0]).setTag(null);
    realtimeNlogIp.addTextChangedListener(new TextInputWatcher(text -> {
      if (mData != null) mData.setIpSnapshot(text);
    }));
    realtimeNlogPort.addTextChangedListener(new TextInputWatcher(text -> {
      if (mData != null) mData.setPortSnapshot(text);
    }));
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static DialogDebugRealtimeNlogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogDebugRealtimeNlogBinding>inflateInternal(inflater, R.layout.dialog_debug_realtime_nlog, null, false, null);
  }

  @Nullable
  public RealTimeNlogItem getData() {
    return mData;
  }

  public void setData(@Nullable RealTimeNlogItem data) {
    mData = data;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.data == variableId) {
      setData((RealTimeNlogItem) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirty = false;
    }
    if (mData != null) {
      TextViewBindingAdapter.setText(realtimeNlogIp, mData.getIpSnapshot());
      TextViewBindingAdapter.setText(realtimeNlogPort, mData.getPortSnapshot());
    }
  }
}
