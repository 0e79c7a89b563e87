package com.quadalio.aihomework.databinding;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.Consumer;

/** The write-back half of a two-way text binding: hands each edit of the field to its target. */
public final class TextInputWatcher implements TextWatcher {
  private final Consumer<String> target;

  public TextInputWatcher(Consumer<String> target) {
    this.target = target;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    target.accept(s.toString());
  }
}
