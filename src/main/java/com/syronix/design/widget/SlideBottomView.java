/*
 * A bottom sheet built on FrameLayout. A child tagged 1 is laid out from the top as fixed content,
 * and every other child is placed so that only its top peekHeight shows, then tagged 2; that tag-2
 * view is the sliding panel, looked up through findViewWithTag(2). dispatchTouchEvent feeds each
 * event to a VelocityTracker and routes down, move and up to onTouchDown, onTouchMove and
 * onTouchUp. Those three share downX, downY, lastY, touchOnHandle and dragging, and
 * onInterceptTouchEvent takes the gesture from children once dragging is set. expand and collapse
 * animate the panel's y, guarded by animating, and collapse ends by hiding this whole view.
 */
package com.syronix.design.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.syronix.design.R;

import density.DensityUtils;

public class SlideBottomView extends FrameLayout {

    public Context context;

    public float density;

    /**
     * Static, so it is shared by all instances: each initAttributes overwrites it with that
     * instance's peekHeight. onTouchUp uses it as the largest finger travel that still counts as a
     * tap.
     */
    public static float clickSlop = 5f;

    /**
     * Both come from ViewConfiguration. computeVelocity caps speeds at maxFlingVelocity, and
     * onTouchUp treats an upward speed above minFlingVelocity as a fling.
     */
    public int minFlingVelocity;

    public int maxFlingVelocity;

    public VelocityTracker velocityTracker;

    /**
     * Pixels per second, set by computeVelocity. A negative yVelocity means the finger is moving
     * up.
     */
    public float xVelocity;

    public float yVelocity;

    public float touchSlop;

    //拖动块的高度
    public float peekHeight;

    //内容的高度
    public float childHeight;

    /**
     * An upward drag longer than this expands the panel on release. When the panel is expanded, a
     * release within this margin below the open position snaps back, and a release beyond it
     * collapses.
     */
    public float moveTriggerDistance;

    public int animationDuration;

    //动画中
    public boolean animating = false;

    //内容展开状态
    public boolean expanded = false;

    //拖动中
    public boolean dragging = false;

    //边界限制标志位
    public boolean boundary = true;

    public float downX;

    public float downY;

    /**
     * Set at the down event and again when dragging starts, then advanced on each drag step, so
     * deltaY is always the movement since the previous move event.
     */
    public float lastY;

    public float deltaY;

    public long downTime;

    /**
     * Set on down when the touch lands on the visible peek strip (collapsed) or on the panel
     * (expanded). Move and up handling is skipped unless it is set.
     */
    public boolean touchOnHandle = false;

    /**
     * Set in onMeasure. Every panel position is computed as containerHeight minus a height: the
     * open top is containerHeight - childHeight and the peek position is containerHeight -
     * peekHeight.
     */
    public int containerHeight;

    public int childCount;

    public Interpolator expandInterpolator = new AccelerateInterpolator();

    public Interpolator collapseInterpolator = new AccelerateInterpolator();

    public SlideBottomView(Context context) {
        this(context, null);
    }

    public SlideBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.density = this.getResources().getDisplayMetrics().density;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        initAttributes(attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after super.onLayout so measured sizes and containerHeight are known. It then
        // replaces FrameLayout's placement with the content and panel positions.
        layoutChildren();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children receive the down event and early moves. Once onTouchMove sets dragging, the
        // rest of the gesture is diverted to this view's onTouchEvent.
        return dragging;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.containerHeight = getMeasuredHeight();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // At inflate time no measure has run yet, so containerHeight is still 0. The main effect
        // of this pass is tagging the panel 2 so that the lookup below can find it.
        layoutChildren();
        View childView = findViewWithTag(2);

        //加载完毕后手动设置一次childView的y
        if (childView == null){
            return;
        }
        childView.setY(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Claims every event that reaches it, so an intercepted gesture keeps coming here until it
        // ends.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //记录触摸坐标
        trackVelocity(event);
        boolean consumeEvent = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                consumeEvent = onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                consumeEvent = false;
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                recycleVelocityTracker();
                consumeEvent = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchOnHandle = false;
                dragging = false;
                deltaY = 0;
                recycleVelocityTracker();
                consumeEvent = false;
                break;
        }
        // Because of short-circuit evaluation, super.dispatchTouchEvent is skipped when
        // onTouchDown consumed the event. A down on the collapsed peek strip therefore never
        // reaches children, yet the method returns true so the rest of that gesture still arrives.
        return !consumeEvent && !super.dispatchTouchEvent(event) ? false : true;
    }

    /**
     * Walks children from last to first, so the top-most child wins. Child bounds are shifted by
     * containerHeight - childHeight, the panel's open top, to compare them with container
     * coordinates. For example, with containerHeight 1000 and childHeight 600 the offset is 400,
     * and a child spanning 50 to 250 matches y from 450 up to 649.
     */
    public final View findTouchedView(ViewGroup viewGroup, float x, float y) {
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            if (x < child.getLeft() || x >= child.getRight() ||
                    y < child.getTop() + containerHeight - childHeight ||
                    y >= child.getBottom() + containerHeight - childHeight) {
                continue;
            }
            return child;
        }
        return null;
    }

    /**
     * ACTION_DOWN 事件,是手指按下屏幕的事件,所以每次滑动到这里可能是折叠的时候,也可能是展开的时候
     * 内容折叠的时候ChildView肯定有一部分滑出容器底部,需要判断,如果在这部分按下需要消费事件,否则滑动冲突
     * 内容展开的时候，记录按下时的y，拖动的时候判断移动距离选择性折叠展开
     *
     * @return true : 当前滑动冲突视图消费事件, false : 不消费事件由子视图消费
     */
    public final boolean onTouchDown(MotionEvent event) {
        boolean consume = false;
        downTime = System.currentTimeMillis();
        downX = event.getX();
        downY = event.getY();
        lastY = event.getY();
        // Example with containerHeight 1000, peekHeight 120 and childHeight 600. Collapsed: y 900
        // is past 880, so it is consumed as a handle touch. Expanded: y 500 is below 400, so it is
        // a handle touch that children still receive. Expanded: y 300 lies above the panel and
        // collapses it.
        if (!expanded && downY > containerHeight - peekHeight) {
            consume = true;
            touchOnHandle = true;
        } else if (!expanded && downY <= containerHeight - peekHeight) {
            consume = false;
            touchOnHandle = false;
        } else if (expanded && downY > containerHeight - childHeight) {
            consume = false;
            touchOnHandle = true;
        } else if (expanded && downY < containerHeight - childHeight) {
            consume = false;
            collapse();
            touchOnHandle = false;
        }
        return consume;
    }

    /**
     * 手指抬起时根据移动距离和速度决定展开或收起,展开状态下回弹或收起
     */
    public final void onTouchUp(MotionEvent event) {
        // Only gestures that began on the handle are resolved here.
        if (!touchOnHandle) {
            return;
        }
        //记录手指抬起时间
        long upTime = System.currentTimeMillis();
        computeVelocity();

        /**
         * Y方向速度优先判断速滑
         * */
        if (!expanded && (event.getY() - downY < 0) && (Math.abs(event.getY() - downY) > moveTriggerDistance)) {
            expand();
        } else if (yVelocity < 0 && Math.abs(yVelocity) > Math.abs(xVelocity) && Math.abs(yVelocity) > minFlingVelocity) {
            expand();
        } else if (!expanded && upTime - downTime < 300 && distance(downX, downY, event.getX(), event.getY()) < clickSlop) {
            expand();
        } else if (!expanded && dragging && (event.getY() - downY > 0 || Math.abs(event.getY() - downY) < moveTriggerDistance)) {
            collapse();
        }

        /**
         * 这里对UP时机进行处理，移动距离判断
         * */
        if (!expanded) {
            //do nothing
        } else {
            View child = findViewWithTag(2);
            float currentY = child.getY();
            // With an open top of 400 and a trigger of 90, a panel released at y 470 animates back
            // to 400, and one released at 500 collapses.
            if (currentY < containerHeight - childHeight || currentY < containerHeight - childHeight + moveTriggerDistance) {
                //判断UP事件,拉伸或者收缩至固定位置
                ObjectAnimator animator = ObjectAnimator.ofFloat(child, "y", currentY, containerHeight - childHeight);
                animator.setDuration(animationDuration).start();
            } else if (currentY > containerHeight - childHeight + moveTriggerDistance) {
                collapse();
            }
        }

        // Reset so that the next gesture starts without a stale handle or drag state.
        touchOnHandle = false;
        dragging = false;
        deltaY = 0;
    }

    /*
     * 这里对MOVE进行处理，主要滑动中让ChildView跟随手指滑动
     * 展开状态下如果触摸位置的子视图还能滚动,交给子视图处理
     */
    public final void onTouchMove(MotionEvent event) {
        if (!touchOnHandle) {
            return;
        }

        // downY - y is positive when the finger moved up. If the list or scroll view under the
        // finger can still scroll that way, the move is left to it and the panel stays put.
        if (expanded && canChildScroll((int) (downY - event.getY()))) {
            return;
        }

        computeVelocity();

        /**
         * X轴速度大于Y轴,判定为横向滑动,不予响应
         * */
        if (Math.abs(xVelocity) > Math.abs(yVelocity)) {
            return;
        }

        /**
         * 移动条件判定，竖直移动超过touchSlop且水平移动小于touchSlop时，认定为拖动
         * */
        if (!dragging && Math.abs(event.getY() - downY) > touchSlop && Math.abs(event.getX() - downX) < touchSlop) {
            dragging = true;
            lastY = event.getY();
        }

        if (dragging) {
            deltaY = event.getY() - lastY;
            lastY = event.getY();
            View child = findViewWithTag(2);
            if (!boundary) {
                //没有边界限制的流程
                child.offsetTopAndBottom((int) (deltaY));
            } else {
                // The panel is clamped between the open top and the peek position. Example: bounds
                // 400 to 880, panel at 420 with a delta of -50, so it is offset by -20 and lands
                // on 400. The int casts drop fractional pixels.
                float currentY = child.getY();
                if (currentY + deltaY <= containerHeight - childHeight) {
                    child.offsetTopAndBottom((int) (containerHeight - childHeight - currentY));
                } else if (currentY + deltaY >= containerHeight - peekHeight) {
                    child.offsetTopAndBottom((int) (containerHeight - peekHeight - currentY));
                } else {
                    child.offsetTopAndBottom((int) (deltaY));
                }
            }
        }
    }

    public final void collapse() {
        // Only animating is checked, so collapse also runs when the panel is already collapsed,
        // for example from onTouchUp.
        if (animating) {
            return;
        }
        View child = findViewWithTag(2);
        //回弹至底部收起
        ValueAnimator collapseAnimator = ValueAnimator.ofFloat(child.getY(), containerHeight - peekHeight);
        collapseAnimator.setInterpolator(collapseInterpolator);
        collapseAnimator.setTarget(child);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                child.setY(value);
            }
        });
        collapseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                expanded = false;
                // Hides the whole view, peek strip included; expand makes it visible again.
                // onAnimationCancel does the same.
                SlideBottomView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
                expanded = false;
                SlideBottomView.this.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        collapseAnimator.start();
    }

    public void expand() {
        if (expanded || animating) {
            return;
        }
        // Made visible before the animation so that the panel can be seen sliding.
        setVisibility(View.VISIBLE);
        View child = findViewWithTag(2);
        if (child == null) {
            return;
        }
        // The target containerHeight - childHeight puts the panel's bottom edge on the container's
        // bottom.
        ValueAnimator expandAnimator = ValueAnimator.ofFloat(child.getY(), containerHeight - childHeight).setDuration(animationDuration);
        expandAnimator.setTarget(child);
        expandAnimator.setInterpolator(expandInterpolator);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                child.setY(value);
            }
        });
        expandAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        expandAnimator.start();
        // Set when the animation starts, not when it ends, so onTouchUp's expanded branch and any
        // repeated expand calls see it immediately.
        expanded = true;
    }

    /**
     * 初始化属性
     */
    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {

        // The defaults are boundary true, a peek height of 40 dp, a trigger distance of 30 dp and
        // 250 ms animations.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.SlideBottomView, defStyleAttr, 0);
        this.boundary = a.getBoolean(R.styleable.SlideBottomView_boundary, true);
        this.peekHeight = a.getDimension(R.styleable.SlideBottomView_title_height_no_display, DensityUtils.dp2px(40));
        clickSlop = this.peekHeight;
        this.moveTriggerDistance = a.getDimension(R.styleable.SlideBottomView_move_distance_trigger, DensityUtils.dp2px(30));
        this.animationDuration = a.getInt(R.styleable.SlideBottomView_animation_duration, 250);
        a.recycle();
    }

    /**
     * Obtained lazily on the first event after each recycle, and recycled at up and cancel. This
     * is why computeVelocity finds a tracker during move and up.
     */
    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * layout子视图
     */
    public final void layoutChildren() {
        childCount = getChildCount();
        // The panel's collapsed top, so only peekHeight of it lies inside the container.
        final int contentTop = (int) (containerHeight - peekHeight);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (Integer.valueOf(1).equals(child.getTag())) {
                if((int) child.getTag() == 1){
                    //child设置contentView
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                    // The bottom padding keeps the content's last peekHeight pixels clear of the
                    // peek strip.
                    child.setPadding(0,0,0, (int) peekHeight);
                }
            } else {
                //child设置childView
                child.layout(0, contentTop, child.getMeasuredWidth(), contentTop + child.getMeasuredHeight());
                child.setTag(2);
                childHeight = child.getHeight();
            }
        }
        View childView = findViewWithTag(2);
        //如果childView还在屏幕下方,则展开
        if (childView != null && !expanded && !animating && childView.getY() > 50) {
            expand();
        }
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // Nulled after recycle so that trackVelocity obtains a fresh tracker for the next
            // gesture.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public final double distance(float aX, float aY, float bX, float bY) {
        float x = aX - bX;
        float y = aY - bY;
        return Math.sqrt(x * x + y * y);
    }

    public final void computeVelocity(){
        // A unit of 1000 gives pixels per second, capped at maxFlingVelocity. The tracker must be
        // non-null here, which dispatchTouchEvent ensures by tracking before routing.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        xVelocity = velocityTracker.getXVelocity();
        yVelocity = velocityTracker.getYVelocity();
    }

    /**
     * 判断触摸位置的子视图(AbsListView、ScrollView)能否在该方向继续滚动
     * */
    public final boolean canChildScroll(int direction) {
        View contentView = findViewWithTag(2);
        if (contentView instanceof ViewGroup) {
            View childView = findTouchedView((ViewGroup) contentView, downX, downY);
            if (childView == null) {
                return false;
            }
            if (childView instanceof AbsListView) {
                AbsListView listView = (AbsListView) childView;
                return listView.canScrollList(direction);
            } else if (childView instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) childView;
                return scrollView.canScrollVertically(direction);
            } else if (childView instanceof ViewGroup) {
                View cccView = findTouchedView((ViewGroup) childView, downX, downY);
                if (cccView == null) {
                    return false;
                }
                if (cccView instanceof ViewGroup) {
                    if (cccView instanceof AbsListView) {
                        AbsListView listView = (AbsListView) cccView;
                        return listView.canScrollList(direction);
                    } else if (cccView instanceof ScrollView) {
                        ScrollView scrollView = (ScrollView) cccView;
                        return scrollView.canScrollVertically(direction);
                    }
                }
            }
        }
        return false;
    }
}
