/*
 * Toggle switch made of an inflated container and a cursor image that slides between its two inner
 * edges. onLayout records the bounds of the container and the cursor, then places the cursor at
 * the end that matches checked. Dragging moves the cursor inside the padded container. On release,
 * a tap toggles the state, while a drag snaps the cursor through autoSlide to the half holding its
 * center. slideTo stores the direction in slideState. startSlideAnimation then plays a
 * TranslateAnimation and updates checked and the background.
 */
package com.syronix.design.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.syronix.design.R;

public class SwitchButton extends FrameLayout implements View.OnClickListener{
    public interface OnCheckedChangeListener {

    }

    /**
     * Starts true, so a new switch is laid out with the cursor at the right end.
     */
    public boolean checked = true;//是否激活，初始状态为激活

    public RelativeLayout container;
    public ImageView cursor;
    public Animation animation;

    /**
     * These bounds are copied from the container in onLayout. paddingLeft is used as the inset at
     * both the left and the right edge.
     */
    public int containerLeft;//容器左边界
    public int containerRight;//容器右边界
    public int paddingLeft;//容器滑块左边距

    /**
     * Set in onLayout to half the cursor's measured width minus paddingLeft; layoutCursor uses it
     * as both the width and the height of the cursor's bounds.
     */
    public int cursorWidth;//光标按钮的宽度
    /**
     * Current cursor edges in container coordinates, rewritten by onLayout, by the drag handler
     * and by layoutCursor.
     */
    public int cursorLeft;
    public int cursorRight;
    public int cursorTop;
    public int cursorBottom;

    /**
     * Read only by startSlideAnimation to pick a direction; slideTo sets it from the target state.
     */
    public int slideState = 1;// 1向右滑, 2向左滑


    public SwitchButton(Context context) {
        super(context);
        initView(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void autoSlide() {
        // Compares the cursor's center with half the container width. Example: container 0 to 200
        // and cursor 20 to 80 give a center of 50, which is at most 100, so the switch slides to
        // unchecked.
        if ((this.cursorLeft + (this.cursorRight - this.cursorLeft) / 2.0) <= (this.containerRight - this.containerLeft) / 2.0) {
            slideTo(false, 100);
        } else {
            slideTo(true, 100);
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void onClick(View v) {
        // Goes through the animation path, which also flips checked and the background.
        slideTo(!checked, 100);
    }

    public void setChecked(boolean checked) {
        // checked is stored before slideTo, so startSlideAnimation sees no change and does not set
        // the background a second time.
        this.checked = checked;
        updateBackground();
        slideTo(checked, 100);
    }

    public void setOnCheckedChangeListener(SwitchButton.OnCheckedChangeListener onCheckedChangeListener) {

    }

    public final void updateBackground() {
        if (this.checked) {
            this.container.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.uxc_switch_button_bg_open));
        } else {
            this.container.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.uxc_switch_button_bg_off));
        }
    }

    public final void slideTo(boolean checked, int durationMillis) {
        if (checked) {
            this.slideState = 1;
        } else {
            this.slideState = 2;
        }
        startSlideAnimation(checked, durationMillis);
    }

    public final void startSlideAnimation(boolean parameter, int durationMillis) {
        this.animation = null;
        // Before the first layout both bounds are zero, so this returns with no animation and
        // leaves checked as it was.
        if (this.containerRight == 0 && this.containerLeft == 0) {
            return;
        }

        if (this.slideState == 1) {
            // Distance from the cursor's right edge to the right inner edge. Example:
            // containerRight 200, paddingLeft 4 and cursorRight 120 give a shift of 76 px to the
            // right.
            int mDistance = this.containerRight - this.paddingLeft - this.cursorRight;
            this.animation = new TranslateAnimation(0.0F, mDistance, 0.0F, 0.0F);
        } else {
            // Distance from the cursor's left edge to the left inner edge, applied as a negative
            // shift. Example: cursorLeft 100, containerLeft 0 and paddingLeft 4 give 96 px to the
            // left.
            int mDistance = this.cursorLeft - this.containerLeft - this.paddingLeft;
            this.animation = new TranslateAnimation(0.0F, -mDistance, 0.0F, 0.0F);
        }

        this.animation.setDuration(durationMillis);
        // fillAfter keeps the cursor drawn at its end offset; a view animation does not move the
        // view's layout bounds.
        this.animation.setFillAfter(true);
        this.animation.setInterpolator(new LinearInterpolator());
        boolean isChecked = this.isChecked();
        // State and background change only when the target differs from the current state.
        if (isChecked != parameter) {
            this.checked = parameter;
            this.updateBackground();
        }
        this.cursor.startAnimation(this.animation);
    }

    public final void initView(Context context) {
        this.setOnClickListener(this);
        // inflate attaches the layout to this view and returns this view, so findViewById searches
        // the inflated tree.
        this.container = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.uxc_switch_button_view, this).findViewById(R.id.uxc_container);
        this.cursor = (ImageView) this.container.findViewById(R.id.uxc_cursor);
        this.cursor.setOnTouchListener(new View.OnTouchListener() {
            // lastRawX holds the previous event for step offsets; downRawX keeps the press point
            // for the tap check on release.
            public int lastRawX;
            public int downRawX;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = (int) event.getRawX();
                        downRawX = lastRawX;
                        cursorLeft = v.getLeft();
                        cursorTop = v.getTop();
                        cursorRight = v.getRight();
                        cursorBottom = v.getBottom();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Screen X is used because it does not shift as the cursor itself moves
                        // under the finger.
                        int offsetX = (int) event.getRawX() - lastRawX;
                        cursorLeft = v.getLeft() + offsetX;
                        cursorRight = v.getRight() + offsetX;
                        // Each of these clamps holds the cursor against one inner edge while
                        // keeping its width.
                        if (cursorLeft <= containerLeft + paddingLeft) {
                            cursorLeft = containerLeft + paddingLeft;
                            cursorRight = cursorLeft + v.getWidth();
                        }

                        if (cursorRight >= containerRight - paddingLeft) {
                            cursorRight = containerRight - paddingLeft;
                            cursorLeft = cursorRight - v.getWidth();
                        }

                        // The view is moved by layout directly, so this position lasts only until
                        // the next layout pass places it again.
                        v.layout(cursorLeft, cursorTop, cursorRight, cursorBottom);
                        lastRawX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Less than 10px between the press and the release counts as a tap;
                        // otherwise control falls through into the snap under ACTION_CANCEL.
                        if (Math.abs(downRawX - event.getRawX()) < 10) {
                            onClick(SwitchButton.this);
                            break;
                        }
                    case MotionEvent.ACTION_CANCEL:
                        autoSlide();
                        break;
                    default:
                        break;
                }
                // Consuming every event keeps the later move and up events coming to this
                // listener.
                return true;
            }
        });
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Returns before super.onLayout when the bounds are unchanged, so the cursor is placed
        // again only after a change in bounds.
        if (!changed) {
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        this.containerLeft = this.container.getLeft();
        this.containerRight = this.container.getRight();
        this.paddingLeft = this.container.getPaddingLeft();
        this.cursorLeft = this.cursor.getLeft();
        this.cursorTop = this.cursor.getTop();
        this.cursorRight = this.cursor.getRight();
        this.cursorBottom = this.cursor.getBottom();

        this.cursorWidth = this.cursor.getMeasuredWidth() / 2 - this.paddingLeft;
        // When the cursor's height differs from cursorWidth, top and bottom each move by half the
        // difference. Example: height 40 and cursorWidth 30 give an offset of 10, so top moves
        // down by 5 and bottom moves up by 5.
        if (this.cursorBottom - this.cursorTop != this.cursorWidth) {
            int offset = this.cursorBottom - this.cursorTop - this.cursorWidth;
            this.cursorTop = (int)(this.cursorTop + offset / 2.0f);
            this.cursorBottom = (int)(this.cursorBottom - offset / 2.0f);

        }
        this.layoutCursor();
    }

    public final void layoutCursor() {
        if (this.checked) {
            // Checked places the cursor against the right inner edge; unchecked places it against
            // the left.
            this.cursorLeft = this.containerRight - this.cursorWidth - this.paddingLeft;
            this.cursorRight = this.cursorLeft + this.cursorWidth;
        } else {
            this.cursorLeft = this.containerLeft + this.paddingLeft;
            this.cursorRight = this.cursorLeft + this.cursorWidth;
        }
        this.cursor.layout(this.cursorLeft, this.cursorTop, this.cursorRight, this.cursorBottom);
    }
}
