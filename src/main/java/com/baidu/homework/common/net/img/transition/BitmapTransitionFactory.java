/*
 * Lets a Drawable transition run on Bitmap loads: getBitmap hands back the loaded bitmap
 * unchanged, and the Glide base class wraps it so the given Drawable transition factory can
 * animate it.
 */
package com.baidu.homework.common.net.img.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.BitmapContainerTransitionFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * For bitmaps.
 *
 */
public class BitmapTransitionFactory extends BitmapContainerTransitionFactory<Bitmap> {
  public BitmapTransitionFactory(@NonNull TransitionFactory<Drawable> drawableTransition) {
    super(drawableTransition);
  }

  @Override
  @NonNull
  public Bitmap getBitmap(@NonNull Bitmap current) {
    return current;
  }
}
