/*
 * Turns views to follow device orientation, either by animating the angle or by placing the view
 * rotated along one edge of its parent. Both paths keep the last target angle in the view's tag
 * and do nothing when a new target equals it. A null tag reads as -1, so a first call with a
 * normal angle always acts. The tag is shared state, so using both methods on one view makes each
 * see the other's angle.
 */
package com.dradenor.camera.util;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.camera.view.RotateAnimImageView;

public class RotateViewAnimUtils {
    private static final int ROTATION_ANIM_DURATION = 200;

    public static void setRotation(final View view, float toDegrees, int duration) {
        float rotation = 0;

        // If the tag is missing, the angle is -1. If it is empty or unparsable, it stays 0. The
        // tag is stored as a Float, so its toString parses back.
        if (view.getTag() == null) {
            rotation = -1;
        } else {
            String tagStr = view.getTag().toString();
            if (!TextUtils.isEmpty(tagStr)) {
                try {
                    rotation = Float.parseFloat(tagStr);
                } catch (Throwable e) {
                }
            }
        }
        if(rotation!=toDegrees) {
            view.setTag(toDegrees);
            // These remaps keep the turn at 90 degrees across the wrap: 0 to 270 animates to -90,
            // and 270 to 0 animates to 360. The tag already holds the unmapped target, so the next
            // call still sees 270 or 0.
            if (rotation == 0 && toDegrees == 270) {
                toDegrees = -90;
            } else if (rotation == 270 && toDegrees == 0) {
                toDegrees = 360;
            }

            // On a first call the animation starts at -1; a target of 90 sweeps from -1 to 90.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(rotation, toDegrees);
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // A RotateAnimImageView receives each frame through setRotate; every other
                    // view gets setRotation.
                    if (view instanceof RotateAnimImageView) {
                        ((RotateAnimImageView) view).setRotate((float) valueAnimator.getAnimatedValue());
                    } else {
                        view.setRotation((float) valueAnimator.getAnimatedValue());
                    }
                }
            });
            try {
                valueAnimator.start();
            } catch (Exception e) {
            }
        }
    }
    /**
     * A null view is ignored, and other views animate over the fixed 200 ms.
     */
    public static void setRotation(View v, float degrees) {
        if (v != null) {
            setRotation(v, degrees, ROTATION_ANIM_DURATION);
        }
    }

    /**
     * Passes isTop as false, which anchors the view to the bottom edge at rotation 0.
     */
    public static void setViewRotation(View view, float rotation, int padding, boolean isShow) {
        setViewRotation(view, rotation, padding, false, isShow);
    }

    /**
     * Translation is computed as an offset from the parent's top-left, so the placement assumes
     * the view's layout position is 0,0 in its parent.
     */
    public static void setViewRotation(final View view, final float rotation, final int padding, final boolean isTop, final boolean isShow) {
        float originRotation = 0;
        // Unlike setRotation, a tag that fails to parse falls back to 0 here.
        if(view.getTag()==null){
            originRotation = -1;
        }else {
            String tagString = view.getTag().toString();
            try {
                originRotation = TextUtils.isEmpty(tagString) ? 0 : Float.parseFloat(tagString);
            } catch (Throwable e) {
                originRotation = 0;
            }
        }
        if(originRotation!=rotation) {
            view.setTag(rotation);
            // Sizes are read when the posted runnable runs, not at call time. The parent must be a
            // ViewGroup, or the cast fails.
            view.post(new Runnable() {
                @Override
                public void run() {
                    int px = 0;
                    int py = 0;
                    ViewGroup parent = (ViewGroup) view.getParent();
                    int parentWidth = parent.getMeasuredWidth();
                    int parentHeight = parent.getMeasuredHeight();
                    int viewWidth = view.getMeasuredWidth();
                    int viewHeight = view.getMeasuredHeight();
                    if (isTop) {
                        if (rotation == 0) {
                            px = (parentWidth - viewWidth) / 2;
                            py = padding;
                        } else if (rotation == 90) {
                            // At 90 or 270 the view turns about its centre, so its on-screen width
                            // is viewHeight. With parent 1080, view 300x100 and padding 20, px is
                            // 860. That puts the centre at 1010 and the rotated right edge at
                            // 1060, which is padding from the edge.
                            px = parentWidth - viewWidth / 2 - padding - viewHeight / 2;
                            py = (parentHeight - viewHeight) / 2;
                        } else if (rotation == 180) {
                            px = (parentWidth - viewWidth) / 2;
                            py = parentHeight - padding - viewHeight;
                        } else if (rotation == 270) {
                            px = -viewWidth / 2 + padding + viewHeight / 2;
                            py = (parentHeight - viewHeight) / 2;
                        } else {
                            px = (parentWidth - viewWidth) / 2;
                            py = padding;
                        }
                    } else {
                        // Without isTop, the edges mirror: bottom at 0, top at 180, left at 90,
                        // right at 270.
                        if (rotation == 0) {
                            px = (parentWidth - viewWidth) / 2;
                            py = parentHeight - padding - viewHeight;
                        } else if (rotation == 90) {
                            px = -viewWidth / 2 + padding + viewHeight / 2;
                            py = (parentHeight - viewHeight) / 2;
                        } else if (rotation == 180) {
                            px = (parentWidth - viewWidth) / 2;
                            py = padding;
                        } else if (rotation == 270) {
                            px = parentWidth - viewWidth / 2 - padding - viewHeight / 2;
                            py = (parentHeight - viewHeight) / 2;
                        } else {
                            px = (parentWidth - viewWidth) / 2;
                            py = parentHeight - padding - viewHeight;
                        }
                    }
                    view.setTranslationX(px);
                    view.setTranslationY(py);
                    view.setRotation(rotation);
                    if (isShow) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else {
            // An unchanged angle only applies visibility, so the position is not recomputed even
            // if the parent has been resized.
            if (isShow) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
