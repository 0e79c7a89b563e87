/*
 * Draws a divider drawable between RecyclerView items and reserves room for it under every item
 * except the last. The constructor reads the drawable from the theme and fixes orientation to 1.
 * With that orientation, getItemOffsets adds the drawable's height below each item, and onDraw
 * paints a strip along each child's bottom edge. The width and right-edge branches are not reached
 * with this constructor.
 */
package com.quadalio.aihomework.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * A single theme attribute, read back at index 0 of the styled array.
     */
    public static final int[] ATTRS = {16843284};
    public final Rect bounds = new Rect();
    public Drawable divider;
    public final int orientation;

    public ListDividerDecoration(Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = obtainStyledAttributes.getDrawable(0);
        // The TypedArray is recycled as soon as the drawable has been read, as the platform
        // requires.
        obtainStyledAttributes.recycle();
        this.orientation = 1;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // With no drawable, no space is reserved and onDraw draws nothing.
        if (this.divider == null) {
            rect.set(0, 0, 0, 0);
        } else if (recyclerView.getChildAdapterPosition(view) == recyclerView.getAdapter().getItemCount() - 1) {
            rect.set(0, 0, 0, 0);
        } else if (this.orientation == 1) {
            rect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            rect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int paddingLeft;
        int width;
        int paddingTop;
        int height;
        if (recyclerView.getLayoutManager() != null && this.divider != null) {
            int i = 0;
            if (this.orientation == 1) {
                canvas.save();
                // With clipToPadding the canvas is clipped to the padded area and each divider
                // spans from the left padding to the right padding. Otherwise each divider spans
                // the full width from 0.
                if (recyclerView.getClipToPadding()) {
                    paddingLeft = recyclerView.getPaddingLeft();
                    width = recyclerView.getWidth() - recyclerView.getPaddingRight();
                    canvas.clipRect(paddingLeft, recyclerView.getPaddingTop(), width, recyclerView.getHeight() - recyclerView.getPaddingBottom());
                } else {
                    width = recyclerView.getWidth();
                    paddingLeft = 0;
                }
                // Dropping one from the count leaves the last attached child without a divider.
                // For example, 5 children draw 4 dividers.
                int childCount = recyclerView.getChildCount();
                if (childCount > 0) {
                    childCount--;
                }
                while (i < childCount) {
                    View childAt = recyclerView.getChildAt(i);
                    recyclerView.getDecoratedBoundsWithMargins(childAt, this.bounds);
                    // The divider sits just above the decorated bottom edge and moves with
                    // translationY, so it follows animating items. For example, bottom 300,
                    // translation 0 and height 2 give bounds 298 to 300.
                    int round = this.bounds.bottom + Math.round(childAt.getTranslationY());
                    int intrinsicHeight = round - this.divider.getIntrinsicHeight();
                    this.divider.setBounds(paddingLeft, intrinsicHeight, width, round);
                    this.divider.draw(canvas);
                    i++;
                }
                canvas.restore();
                return;
            }
            // Horizontal layout repeats the same steps with a vertical strip that ends at each
            // child's right edge.
            canvas.save();
            if (recyclerView.getClipToPadding()) {
                paddingTop = recyclerView.getPaddingTop();
                height = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                canvas.clipRect(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getWidth() - recyclerView.getPaddingRight(), height);
            } else {
                height = recyclerView.getHeight();
                paddingTop = 0;
            }
            int childCount2 = recyclerView.getChildCount();
            if (childCount2 > 0) {
                childCount2--;
            }
            while (i < childCount2) {
                View childAt2 = recyclerView.getChildAt(i);
                recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(childAt2, this.bounds);
                int right = this.bounds.right + Math.round(childAt2.getTranslationX());
                this.divider.setBounds(right - this.divider.getIntrinsicWidth(), paddingTop, right, height);
                this.divider.draw(canvas);
                i++;
            }
            canvas.restore();
        }
    }
}
