/*
 * Holds direct references to the views of the layout_fullpage_ocr_pic_area layout so callers skip
 * repeated lookups. Both inflate overloads create the root and hand it to bind, and bind also
 * accepts a root inflated elsewhere. bind looks up six required child views by ID and builds the
 * binding only if every one is present. The root must be a FrameLayout and also serves as
 * flContainer. If a child is missing, the lookup stops at the first absent ID and throws a
 * NullPointerException naming that resource.
 */
package com.quadalio.aihomework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.quadalio.aihomework.R;
import com.quadalio.aihomework.views.ImageDecorContainer;
import com.quadalio.aihomework.views.OutLineScanView;
import com.quadalio.aihomework.views.SearchResultTouchImageView;
import com.quadalio.aihomework.views.SimplePhotoCropView;

public final class LayoutFullpageOcrPicAreaBinding implements ViewBinding {
  /**
   * This is the same object as flContainer, because bind passes the one cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SimplePhotoCropView searchManyPhotoCrop;

  @NonNull
  public final ImageDecorContainer searchManyQuestionsDecor;

  @NonNull
  public final SearchResultTouchImageView searchManyQuestionsImage;

  @NonNull
  public final FrameLayout searchManyQuestionsLayout;

  @NonNull
  public final OutLineScanView searchScanAnim;

  @NonNull
  public final LottieAnimationView guideLottieView;

  private LayoutFullpageOcrPicAreaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull SimplePhotoCropView searchManyPhotoCrop,
      @NonNull ImageDecorContainer searchManyQuestionsDecor,
      @NonNull SearchResultTouchImageView searchManyQuestionsImage,
      @NonNull FrameLayout searchManyQuestionsLayout, @NonNull OutLineScanView searchScanAnim,
      @NonNull LottieAnimationView guideLottieView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.searchManyPhotoCrop = searchManyPhotoCrop;
    this.searchManyQuestionsDecor = searchManyQuestionsDecor;
    this.searchManyQuestionsImage = searchManyQuestionsImage;
    this.searchManyQuestionsLayout = searchManyQuestionsLayout;
    this.searchScanAnim = searchScanAnim;
    this.guideLottieView = guideLottieView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not resolved against a container, and the
   * caller adds the root to a hierarchy itself.
   */
  @NonNull
  public static LayoutFullpageOcrPicAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullpageOcrPicAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type.
    // Attaching is done separately below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_fullpage_ocr_pic_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the first cast throws ClassCastException before any lookup
   * runs.
   */
  @NonNull
  public static LayoutFullpageOcrPicAreaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that was not
    // found. Lookups run in a fixed order, so if two views are missing, the earlier one in this
    // sequence is reported.
    missingId: {
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.search_many_photo_crop;
      SimplePhotoCropView searchManyPhotoCrop = ViewBindings.findChildViewById(rootView, id);
      if (searchManyPhotoCrop == null) {
        break missingId;
      }

      id = R.id.search_many_questions_decor;
      ImageDecorContainer searchManyQuestionsDecor = ViewBindings.findChildViewById(rootView, id);
      if (searchManyQuestionsDecor == null) {
        break missingId;
      }

      id = R.id.search_many_questions_image;
      SearchResultTouchImageView searchManyQuestionsImage = ViewBindings.findChildViewById(rootView, id);
      if (searchManyQuestionsImage == null) {
        break missingId;
      }

      id = R.id.search_many_questions_layout;
      FrameLayout searchManyQuestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchManyQuestionsLayout == null) {
        break missingId;
      }

      id = R.id.search_scan_anim;
      OutLineScanView searchScanAnim = ViewBindings.findChildViewById(rootView, id);
      if (searchScanAnim == null) {
        break missingId;
      }

      id = R.id.guide_lottie_view;
      LottieAnimationView guideLottieView = ViewBindings.findChildViewById(rootView, id);
      if (guideLottieView == null) {
        break missingId;
      }

      // Reached only when all six children are non-null.
      return new LayoutFullpageOcrPicAreaBinding((FrameLayout) rootView, flContainer,
          searchManyPhotoCrop, searchManyQuestionsDecor, searchManyQuestionsImage,
          searchManyQuestionsLayout, searchScanAnim, guideLottieView);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
