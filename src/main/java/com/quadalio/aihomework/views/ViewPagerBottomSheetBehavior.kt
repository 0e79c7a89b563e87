/*
 * Drives a bottom sheet inside a CoordinatorLayout between resting positions: expanded at
 * mMinOffset, anchored at mAnchorOffset, collapsed at mMaxOffset and, when hideable, hidden at the
 * parent height. onLayoutChild derives those offsets from the parent size, the peek height and the
 * disable flags, then places the sheet for the current state. It also creates the ViewDragHelper
 * that the touch handlers and startSettlingAnimation rely on. Direct touches go through that drag
 * helper and mDragCallback. Nested scrolls from the view found by findScrollingChild move the
 * sheet in onNestedPreScroll and snap it in onStopNestedScroll via calculateTopAndTargetState.
 * Animated moves post a SettleRunnable, and state changes made here go through setStateInternal,
 * which records the last resting state in mOldState and notifies the BottomSheetCallback.
 */
package com.quadalio.aihomework.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.view.AbsSavedState
import androidx.customview.widget.ViewDragHelper
import androidx.viewpager.widget.ViewPager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.views.webview.NestedHybridWebView
import density.DensityUtils
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max

/**
 * Generic over the sheet's view type so that from can return a behavior typed to the caller's
 * view.
 */
class ViewPagerBottomSheetBehavior<V : View> : CoordinatorLayout.Behavior<V> {
    /**
     * Collapsed visible height; while mPeekHeightAuto is set, it is overwritten at each layout
     * with the computed automatic value.
     */
    private var mPeekHeight = 0
    private var mPeekHeightAuto = false
    /**
     * Lower bound for the automatic peek height, filled in at the first automatic layout and 0
     * until then.
     */
    private var mPeekHeightMin = 0
    /**
     * When true, shouldHide answers true for any release that reaches it, without checking
     * position or speed.
     */
    private var mSkipCollapsed = false
    /**
     * When true, shouldCollapse and shouldExpand always return true, so flings skip the anchored
     * stop.
     */
    private var mSkipAnchored = false
    /**
     * When false, the touch and nested-scroll handlers return early; the state setter and
     * startSettlingAnimation still move the sheet.
     */
    var allowUserDragging = true

    //下拉时是否能到mAnchorOffset状态
    private var mDisableAnchorDown = false

    //下拉时是否只能到mMinOffset
    private var mDisableExpandDown = false

    //是否能到mMinOffset状态
    private var mDisableExpanded = false


    /**
     * Reading returns the current state, including DRAGGING and SETTLING; writing requests an
     * animated move to a resting state.
     */
    var state: Int
        get() = mState
        set(state) {
            if (state == mState) {
                return
            }
            if (mViewRef == null) {
                // Not laid out yet: only remember the state, onLayoutChild applies it
                if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_ANCHORED
                    || mHideable && state == STATE_HIDDEN
                ) {
                    mState = state
                    syncOldState()
                }
                // Other values, including HIDDEN on a non-hideable sheet, are dropped here without
                // error; once the sheet is laid out, startSettlingAnimation throws for them
                // instead.
                return
            }
            val child = mViewRef!!.get()
            if (child == null) {
                return
            }
            val parent = child.parent
            // A layout pending on an attached parent would reposition the child, so the slide is
            // posted to start after that pass; otherwise it starts at once.
            @Suppress("CascadeIf")
            if (parent != null && parent.isLayoutRequested && ViewCompat.isAttachedToWindow(child)) {
                child.post { startSettlingAnimation(child, state) }
            } else {
                startSettlingAnimation(child, state)
            }
        }


    /**
     * Top offset of the anchored stop, 0 until set; whenever it is not greater than mMinOffset,
     * ANCHORED requests resolve to EXPANDED.
     */
    private var mAnchorOffset = 0

    fun setAnchorOffset(anchorOffset: Int) {
        if (mAnchorOffset != anchorOffset) {
            mAnchorOffset = anchorOffset
            // With expanding disabled, the expanded stop is the anchor, so it follows each new
            // anchor value.
            if (mDisableExpanded) {
                mMinOffset = mAnchorOffset
            }
            // Switching to SETTLING first makes the state setter see a different value, so it
            // re-runs the slide to the new anchor; mOldState stays ANCHORED because syncOldState
            // ignores SETTLING.
            if (mState == STATE_ANCHORED) {
                setStateInternal(STATE_SETTLING)
                this.state = STATE_ANCHORED
            }
        }
    }

    fun getAnchorOffset(): Int {
        return mAnchorOffset
    }


    /**
     * Reads back PEEK_HEIGHT_AUTO (-1) while automatic, not the height last computed in
     * onLayoutChild.
     */
    var peekHeight: Int
        get() = if (mPeekHeightAuto) {
            PEEK_HEIGHT_AUTO
        } else mPeekHeight
        set(peekHeight) {
            // Only a real change marks a relayout; setting AUTO twice or the same fixed value
            // again leaves the offsets alone.
            var layout = false
            if (peekHeight == PEEK_HEIGHT_AUTO) {
                if (!mPeekHeightAuto) {
                    mPeekHeightAuto = true
                    layout = true
                }
            } else if (mPeekHeightAuto || mPeekHeight != peekHeight) {
                mPeekHeightAuto = false
                mPeekHeight = Math.max(0, peekHeight)
                // The collapsed top is the parent height minus the peek, e.g. 1920 − 300 = 1620;
                // the disable flags then override it in the same order as in onLayoutChild, so
                // expand-down wins when both are set.
                mMaxOffset = mParentHeight - peekHeight
                if (mDisableAnchorDown) {
                    mMaxOffset = mAnchorOffset
                }
                if (mDisableExpandDown) {
                    mMaxOffset = mMinOffset
                }
                layout = true
            }

            // Trigger a layout to recalculate mMaxOffset and other offsets
            if (layout && mState == STATE_COLLAPSED && mViewRef != null) {
                val sheet = mViewRef!!.get()
                sheet?.requestLayout()
            }
        }


    /**
     * Returns 0 until an automatic-peek layout has run.
     */
    fun getPeekHeightMin(): Int {
        return mPeekHeightMin
    }


    /**
     * Top offset of the expanded stop, set in onLayoutChild.
     */
    internal var mMinOffset = 0
    /**
     * Top offset of the collapsed stop; the sheet goes lower only when hideable.
     */
    internal var mMaxOffset = 0
    internal var mHideable = false

    fun getSkipAnchored(): Boolean {
        return mSkipAnchored
    }

    fun setSkipAnchored(mSkipAnchored: Boolean) {
        this.mSkipAnchored = mSkipAnchored
    }

    fun getSkipCollapsed(): Boolean {
        return mSkipCollapsed
    }

    fun setSkipCollapsed(mSkipCollapsed: Boolean) {
        this.mSkipCollapsed = mSkipCollapsed
    }


    fun isDisableAnchoreDown(): Boolean {
        return mDisableAnchorDown
    }

    /**
     * Turning the flag on pins the collapsed stop to the anchor right away; turning it off leaves
     * mMaxOffset as it is until the next layout or peek change recomputes it.
     */
    fun setDisableAnchoreDown(disableAnchorDown: Boolean) {
        mDisableAnchorDown = disableAnchorDown
        if (disableAnchorDown) {
            mMaxOffset = mAnchorOffset
        }
    }


    fun isDisableExpandDown(): Boolean {
        return mDisableExpandDown
    }

    /**
     * Turning the flag on pins the collapsed stop to the expanded stop right away; turning it off
     * leaves mMaxOffset as it is until it is recomputed.
     */
    fun setDisableExpandDown(disableExpandDown: Boolean) {
        mDisableExpandDown = disableExpandDown
        if (disableExpandDown) {
            mMaxOffset = mMinOffset
        }
    }


    fun isDisableExpanded(): Boolean {
        return mDisableExpanded
    }

    /**
     * Only stored; mMinOffset switches to the anchor at the next onLayoutChild or setAnchorOffset.
     */
    fun setDisableExpanded(disableExpanded: Boolean) {
        mDisableExpanded = disableExpanded
    }


    fun isHideable(): Boolean {
        return mHideable
    }

    /**
     * Read live by the touch and nested-scroll code, so a change affects the next gesture; the
     * sheet is not moved.
     */
    fun setHideable(hideable: Boolean) {
        mHideable = hideable
    }

    private var mCallback: BottomSheetCallback? = null
    /**
     * Cap passed to VelocityTracker.computeCurrentVelocity.
     */
    private var mMaximumVelocity = 0f
    /**
     * Minimum vertical speed for calculateTopAndTargetState to treat a release as a fling.
     */
    private var mMinimumVelocity = 0f
    /**
     * Set once onNestedPreScroll passes its checks during a gesture; onStopNestedScroll snaps the
     * sheet only when it is set.
     */
    private var mNestedScrolled = false
    /**
     * Parent height from the last layout; it is also the top used for HIDDEN.
     */
    internal var mParentHeight = 0
    /**
     * Margin around the anchor used by shouldExpand, shouldCollapse and shouldArchor.
     */
    private var mSlideOffset = 0
    /**
     * Held weakly so the behavior does not keep a detached sheet alive; null means onLayoutChild
     * has not run yet.
     */
    internal var mViewRef: WeakReference<V>? = null
    /**
     * Weakly held nested-scrolling view inside the sheet; only nested scrolls whose target is this
     * view move the sheet.
     */
    internal var mNestedScrollingChildRef: WeakReference<View?>? = null
    @JvmField
    internal var mViewDragHelper: ViewDragHelper? = null
    private var mVelocityTracker: VelocityTracker? = null
    /**
     * Pointer tracked for velocity; INVALID_POINTER_ID unless a down landed on the scrolling
     * child.
     */
    internal var mActivePointerId = 0
    internal var mState = STATE_COLLAPSED

    /**
     * Last resting state (ANCHORED, EXPANDED or COLLAPSED), kept across DRAGGING and SETTLING so
     * calculateTopAndTargetState knows where a slow drag started.
     */
    internal var mOldState = STATE_COLLAPSED
    /**
     * Set when a gesture starts outside the sheet or dragging is off; it makes the intercept and
     * touch handlers decline the rest of that gesture.
     */
    private var mIgnoreEvents = false
    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent, used for the touch-slop checks in
     * both touch handlers.
     */
    private var mInitialY = 0
    /**
     * True between a down on the scrolling child and the matching up or cancel.
     */
    internal var mTouchingScrollingChild = false

    constructor()


    /**
     * Reads peek height, hideable and skip-collapsed from the layout attributes, then sets the
     * velocity thresholds and slop.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBehavior_Layout)
        // peekValue exposes the raw data, so an attribute holding the AUTO constant (-1) is
        // recognised before it would be read as a dimension; a missing attribute also ends as AUTO
        // through the default.
        val value = a.peekValue(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight)
        if (value != null && value.data == PEEK_HEIGHT_AUTO) {
            peekHeight = value.data
        } else {
            peekHeight = a.getDimensionPixelSize(
                R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight,
                PEEK_HEIGHT_AUTO
            )
        }

        mHideable =
            a.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_hideable, false)
        mSkipCollapsed =
            a.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_skipCollapsed, false)
        a.recycle()
        val configuration = ViewConfiguration.get(context)
        mMaximumVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
        // Both thresholds come from DensityUtils.dp2px rather than from ViewConfiguration.
        mMinimumVelocity = DensityUtils.dp2px(175f).toFloat()
        mSlideOffset = DensityUtils.dp2px(65f)

        // Y_THRESHHOLD lives in the companion object, so each run of this constructor overwrites
        // it for every instance with this context's touch slop.
        Y_THRESHHOLD = configuration.scaledTouchSlop
    }

    /**
     * Parcelable wrapper that adds the sheet state to the view's saved state; the int is written
     * after the superclass data and read back in the same order.
     */
    class SavedState : AbsSavedState {
        val state: Int

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            state = source.readInt()
        }

        /**
         * The super state must not be null, because of the !! on it.
         */
        constructor(superState: Parcelable?, state: Int) : super(superState!!) {
            this.state = state
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(state)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                    return SavedState(source, loader)
                }

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source, null)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Only the state is saved; the offsets are recomputed at the next layout.
     */
    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable? {
        return SavedState(
            super.onSaveInstanceState(parent, child), mState
        )
    }

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
        // The cast throws if the parcelable is not a SavedState.
        val ss = state as SavedState
        super.onRestoreInstanceState(parent, child, ss.superState!!)
        // Intermediate states are restored as collapsed state
        if (ss.state == STATE_DRAGGING || ss.state == STATE_SETTLING) {
            mState = STATE_COLLAPSED
        } else {
            mState = ss.state
        }
        // onLayoutChild places the sheet for this state when it next runs.
        syncOldState()
    }

    /**
     * Runs on each layout: refreshes the weak references, lets the parent place the sheet,
     * recomputes the three stops and shifts the sheet to the stop for the current state.
     */
    override fun onLayoutChild(
        parent: CoordinatorLayout, child: V,
        layoutDirection: Int
    ): Boolean {
        // Copies fitsSystemWindows from the parent so the sheet gets the same insets handling.
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.fitsSystemWindows = true
        }
        mViewRef = WeakReference(child)
        // Searched again at each layout so a changed pager page is picked up; the stored result
        // may be null.
        mNestedScrollingChildRef = WeakReference(findScrollingChild(child))
        // Top before layout, used to keep a sheet that is moving where it was.
        val savedTop: Int = child.top
        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection)
        mParentHeight = parent.height
        val peekHeight: Int
        if (mPeekHeightAuto) {
            if (mPeekHeightMin == 0) {
                mPeekHeightMin = DensityUtils.dp2px(64f)
            }
            // The automatic peek leaves a 16:9 area of the parent's width above it, but is never
            // less than mPeekHeightMin; e.g. 1080×1920 gives 1920 − 1080*9/16 = 1920 − 607 = 1313.
            peekHeight =
                Math.max(mPeekHeightMin, mParentHeight - parent.width * 9 / 16)
            mPeekHeight = peekHeight
        } else {
            peekHeight = mPeekHeight
        }
        // The expanded top is the larger of the fragment's expandedTop and the top that shows the
        // whole child, so a short sheet never leaves a gap below it.
        mMinOffset = max(WholePageNewSearchFragment.expandedTop, mParentHeight - child.height)
        if (mDisableExpanded) {
            mMinOffset = mAnchorOffset
        }
        // The collapsed top is never above the expanded top; the disable flags below then pin it
        // to the anchor or to the expanded top, with expand-down applied last.
        mMaxOffset = max(mParentHeight - peekHeight, mMinOffset)
        if (mDisableAnchorDown) {
            mMaxOffset = mAnchorOffset
        }
        if (mDisableExpandDown) {
            mMaxOffset = mMinOffset
        }

        // Offset the bottom sheet
        if (mState == STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, mMinOffset)
        } else if (mHideable && mState == STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, mParentHeight)
        } else if (mState == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, mMaxOffset)
        } else if (mState == STATE_DRAGGING || mState == STATE_SETTLING) {
            // Moves back to savedTop so a relayout in the middle of a drag or settle does not make
            // the sheet jump.
            ViewCompat.offsetTopAndBottom(child, savedTop - child.top)
        } else if (mState == STATE_ANCHORED) {
            if (mAnchorOffset > mMinOffset) {
                ViewCompat.offsetTopAndBottom(child, mAnchorOffset)
            } else {
                //anchored offset is not below mMinOffset
                mState = STATE_EXPANDED
                syncOldState()
                ViewCompat.offsetTopAndBottom(child, mMinOffset)
            }
        }
        // Created once and reused; the touch handlers and startSettlingAnimation dereference it
        // with !!, so they need a layout first.
        if (mViewDragHelper == null) {
            mViewDragHelper = ViewDragHelper.create(parent, mDragCallback)
        }
        return true
    }

    /**
     * Decides whether the CoordinatorLayout takes the gesture from its children; it also records
     * the starting point and velocity that onTouchEvent and onStopNestedScroll read.
     */
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout, child: V,
        event: MotionEvent
    ): Boolean {
        if (!child.isShown || !allowUserDragging) {
            mIgnoreEvents = true
            return false
        }
        val action = event.actionMasked
        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            // reset recycles the previous gesture's tracker and clears the pointer, so each
            // gesture starts with fresh velocity data.
            reset()
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker!!.addMovement(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val touchX = event.x.toInt()
                mInitialY = event.y.toInt()
                val scroll =
                    if (mNestedScrollingChildRef == null) null else mNestedScrollingChildRef!!.get()
                // The pointer id is kept only for downs on the scrolling child; that is the
                // pointer whose velocity onStopNestedScroll reads.
                if (scroll != null && parent.isPointInChildBounds(scroll, touchX, mInitialY)) {
                    mActivePointerId = event.getPointerId(event.actionIndex)
                    mTouchingScrollingChild = true
                }
                // A down outside the sheet that is not on the scrolling child makes the whole
                // gesture ignored.
                mIgnoreEvents = (mActivePointerId == MotionEvent.INVALID_POINTER_ID
                        && !parent.isPointInChildBounds(child, touchX, mInitialY))
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mTouchingScrollingChild = false
                mActivePointerId = MotionEvent.INVALID_POINTER_ID
                // Reset the ignore flag
                if (mIgnoreEvents) {
                    mIgnoreEvents = false
                    return false
                }
            }
        }
        // ViewDragHelper intercepts once its own slop and capture checks pass.
        if (!mIgnoreEvents && mViewDragHelper!!.shouldInterceptTouchEvent(event)) {
            return true
        }
        // We have to handle cases that the ViewDragHelper does not capture the bottom sheet because
        // it is not the top most view of its parent. This is not necessary when the touch event is
        // happening over the scrolling content as nested scrolling logic handles that case.
        val nestedScroll = if (mNestedScrollingChildRef == null) null else mNestedScrollingChildRef!!.get()
        // Example: with a slop of 8, a move 12 px from the down point that lands outside the
        // scrolling child is intercepted, unless the sheet is already DRAGGING.
        return (action == MotionEvent.ACTION_MOVE && nestedScroll != null && !mIgnoreEvents && mState != STATE_DRAGGING && !parent.isPointInChildBounds(
            nestedScroll,
            event.x.toInt(),
            event.y.toInt()
        )
                && Math.abs(mInitialY - event.y) > mViewDragHelper!!.touchSlop)
    }

    /**
     * Handles gestures the parent intercepted or that reached the sheet unclaimed, feeding them to
     * the drag helper.
     */
    override fun onTouchEvent(
        parent: CoordinatorLayout, child: V,
        event: MotionEvent
    ): Boolean {
        if (!child.isShown || !allowUserDragging) {
            return false
        }


        // Raw screen Y, compared with the fragment's top for the current state; in other states
        // the bound is 0.
        val h = event.rawY

        // Touches above that bound are refused; only CANCEL is still passed on, so the drag helper
        // can drop a drag it already holds.
        if (h < if (mState == STATE_ANCHORED) WholePageNewSearchFragment.anchoredTop else if (mState == STATE_EXPANDED) WholePageNewSearchFragment.expandedTop else if (mState == STATE_COLLAPSED) WholePageNewSearchFragment.collapsedTop else 0) {
            val action = event.actionMasked
            when (action) {
                MotionEvent.ACTION_CANCEL -> {
                    mViewDragHelper?.processTouchEvent(event)
                }
            }
            return false
        }
        val action = event.actionMasked

        // A new down while dragging is claimed without passing it to the drag helper.
        if (mState == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true
        }
        mViewDragHelper?.processTouchEvent(event)

        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            reset()
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker!!.addMovement(event)
        // The ViewDragHelper tries to capture only the top-most View. We have to explicitly tell it
        // to capture the bottom sheet in case it is not captured and the touch slop is passed.
        if (action == MotionEvent.ACTION_MOVE && !mIgnoreEvents) {
            // Uses mInitialY from onInterceptTouchEvent; e.g. with a slop of 8, a 10 px move
            // captures the sheet under this event's pointer.
            if (Math.abs(mInitialY - event.y) > mViewDragHelper!!.touchSlop) {
                mViewDragHelper!!.captureChildView(child, event.getPointerId(event.actionIndex))
            }
        }
        // Claims the gesture unless it was marked ignored.
        return !mIgnoreEvents
    }

    /**
     * Accepts only vertical nested scrolls and clears mNestedScrolled, so onStopNestedScroll can
     * tell whether this scroll moved the sheet.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V,
        directTargetChild: View, target: View, axes: Int
    ): Boolean {
        if (!allowUserDragging) {
            return false
        }
        mNestedScrolled = false
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    /**
     * Moves the sheet before the scrolling child uses the scroll: upward until expanded, and
     * downward only once the content is at its top, reporting the part used in consumed[1].
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        if (!allowUserDragging) {
            return
        }
        val scrollingChild = if (mNestedScrollingChildRef == null) null else mNestedScrollingChildRef!!.get()
        // Scrolls from any other nested view leave the sheet alone.
        if (target !== scrollingChild) {
            return
        }
        // Small first deltas up to Y_THRESHHOLD are left to the child; once one exceeds it,
        // mCanScrollY latches so later small deltas also move the sheet until onStopNestedScroll
        // clears it.
        if (!(Math.abs(dy) > Y_THRESHHOLD || mCanScrollY)) {
            return
        }
        mCanScrollY = true
        val currentTop = child.top
        val newTop = currentTop - dy
        if (dy > 0) { // Upward
            //新位置超过min top
            if (newTop < mMinOffset) {
                // Clamps at the expanded stop; e.g. top 300, dy 250, mMinOffset 100: newTop is 50,
                // so 200 is consumed, the sheet stops at 100 and the remaining 50 goes to the
                // child.
                consumed[1] = currentTop - mMinOffset
                ViewCompat.offsetTopAndBottom(
                    child,
                    -consumed[1]
                )
                setStateInternal(STATE_EXPANDED)
            } else {
                consumed[1] = dy
                ViewCompat.offsetTopAndBottom(child, -dy)
                setStateInternal(STATE_DRAGGING)
            }
        } else if (dy < 0) { // Downward
            // NestedHybridWebView is asked through its systemWebView; the sheet moves down only
            // when the content cannot scroll further toward its top.
            var scrollDown = if (target is NestedHybridWebView) {
                target.systemWebView.canScrollVertically(-1)
            } else {
                target.canScrollVertically(-1)
            }

            if (!scrollDown) {
                // A hideable sheet may pass the collapsed stop toward hidden; otherwise it stops
                // at mMaxOffset.
                if (newTop > mMaxOffset && !mHideable) {
                    // Stop at the collapsed offset
                    consumed[1] = currentTop - mMaxOffset
                    ViewCompat.offsetTopAndBottom(child, -consumed[1])
                    setStateInternal(STATE_COLLAPSED)
                } else {
                    consumed[1] = dy
                    ViewCompat.offsetTopAndBottom(child, -dy)
                    setStateInternal(STATE_DRAGGING)
                }
            }
        }
        // Reported even when the sheet did not move, so listeners get the current top on every
        // pre-scroll that passed the checks.
        dispatchOnSlide(child.top)
        mNestedScrolled = true
    }

    /**
     * Snaps the sheet to a stop after a nested scroll that moved it, using the release velocity.
     */
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View) {
        if (!allowUserDragging) {
            return
        }
        // A sheet already at the expanded top is marked EXPANDED and nothing else is done.
        if (child.top == mMinOffset) {
            setStateInternal(STATE_EXPANDED)
            return
        }
        val scrollingChild = if (mNestedScrollingChildRef == null) null else mNestedScrollingChildRef!!.get()
        if (scrollingChild == null || target !== scrollingChild || !mNestedScrolled) {
            return
        }
        // Requires an existing tracker; velocities come from the events the touch handlers fed
        // into it, for mActivePointerId, in pixels per VELOCITY_DURATION ms.
        mVelocityTracker!!.computeCurrentVelocity(VELOCITY_DURATION, mMaximumVelocity)
        val xvel = mVelocityTracker!!.getXVelocity(mActivePointerId)
        val yVel = mVelocityTracker!!.getYVelocity(mActivePointerId)
        val offsets = IntArray(2)
        calculateTopAndTargetState(child, xvel, yVel, offsets)
        val top = offsets[0]
        val targetState = offsets[1]
        // smoothSlideViewTo returns true when motion is needed; then the sheet is SETTLING and a
        // SettleRunnable is posted with the target state, otherwise the target state is set
        // straight away.
        if (mViewDragHelper!!.smoothSlideViewTo(child, child.left, top)) {
            setStateInternal(STATE_SETTLING)
            child.postOnAnimation(
                SettleRunnable(
                    this,
                    child,
                    targetState,
                    0
                )
            )
        } else {
            setStateInternal(targetState)
        }
        // Cleared for the next nested scroll; the early returns above skip this step.
        mNestedScrolled = false
        mCanScrollY = false
    }

    /**
     * Returning true stops the scrolling child from flinging, so while the sheet is not expanded a
     * fling only snaps the sheet in onStopNestedScroll; when expanded, the superclass decides.
     */
    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout, child: V,
        target: View, velocityX: Float, velocityY: Float
    ): Boolean {
        if (!allowUserDragging) {
            return false
        }
        return target === (if (mNestedScrollingChildRef == null) null else mNestedScrollingChildRef!!.get()) &&
                (mState != STATE_EXPANDED || super.onNestedPreFling(
                    coordinatorLayout, child,
                    target, velocityX, velocityY
                ))
    }

    /**
     * Velocity of mActivePointerId in pixels per second (VELOCITY_DURATION is 1000 ms), capped at
     * mMaximumVelocity; it needs an existing tracker.
     */
    private val yVelocity: Float
        private get() {
            mVelocityTracker!!.computeCurrentVelocity(VELOCITY_DURATION, mMaximumVelocity)
            return mVelocityTracker!!.getYVelocity(mActivePointerId)
        }

    /**
     * Entry point for state changes: it ignores repeats, updates mOldState and notifies the
     * callback only when a laid-out sheet is still alive.
     */
    fun setStateInternal(state: Int) {
        if (state == mState) {
            return
        }
        mState = state
        syncOldState()
        if (mViewRef == null) {
            return
        }
        val bottomSheet = mViewRef!!.get()
        if (bottomSheet != null && mCallback != null) {
            mCallback!!.onStateChanged(bottomSheet, state)
        }
    }


    /**
     * Transient DRAGGING and SETTLING, and HIDDEN, are not recorded, so mOldState keeps the last
     * of ANCHORED, EXPANDED or COLLAPSED.
     */
    private fun syncOldState() {
        if (mState == STATE_ANCHORED || mState == STATE_EXPANDED || mState == STATE_COLLAPSED) {
            mOldState = mState
        }
    }


    /**
     * Picks the stop to snap to and writes its top to tempIntArray[0] and its state to
     * tempIntArray[1], so the array needs at least two slots. Fast vertical flings decide by
     * direction, hiding is checked next, and slow releases choose by distance with a bias from
     * mOldState.
     */
    internal fun calculateTopAndTargetState(
        child: View, xvel: Float, yVel: Float,
        tempIntArray: IntArray
    ) {
        var targetState = STATE_ANCHORED
        val top: Int
        val currentTop = child.top
        // Upward fling: negative yVel beyond mMinimumVelocity and faster than any sideways motion.
        // Example: top 600, yVel −3000, anchor 500, mSlideOffset 170: 600 − 60 = 540 is not below
        // 330, so shouldExpand is false and the sheet anchors.
        if (yVel < 0 && abs(yVel) > mMinimumVelocity && abs(yVel) > abs(xvel)) {
            // Moving up
            if (shouldExpand(child, yVel)) {
                top = mMinOffset
                targetState = STATE_EXPANDED
            } else {
                top = mAnchorOffset
            }
        } else if (mHideable && shouldHide(child, yVel)) {
            top = mParentHeight
            targetState = STATE_HIDDEN
        } else if (yVel > 0 && abs(yVel) > mMinimumVelocity && abs(yVel) > abs(xvel)) {
            // Moving down
            if (!shouldCollapse(child, yVel)) {
                if (shouldArchor(child, yVel)) {
                    top = mAnchorOffset
                } else {
                    top = mMinOffset
                    targetState = STATE_EXPANDED
                }
            } else {
                top = mMaxOffset
                targetState = STATE_COLLAPSED
            }
        } else {
            // Distances from the current top to mMinOffset, mMaxOffset and mAnchorOffset, in that
            // order.
            val currentTopPostionToAnchor = Math.abs(currentTop - mMinOffset)
            val currentTopPostionToCollapse = Math.abs(currentTop - mMaxOffset)
            val currentTopPostionToArchor =
                Math.abs(currentTop - mAnchorOffset)
            // From ANCHORED, the sheet stays anchored only within a tenth of its distance to
            // mMinOffset; e.g. min 100, anchor 500, max 1000, top 450: 50 is not under 35, and 350
            // < 550, so it expands.
            if (mOldState == STATE_ANCHORED) {
                if (mAnchorOffset > mMinOffset) {
                    if (currentTopPostionToArchor < (currentTopPostionToAnchor / 10)) {
                        top = mAnchorOffset
                        targetState = STATE_ANCHORED
                    } else {
                        if (currentTopPostionToAnchor < currentTopPostionToCollapse) {
                            top = mMinOffset
                            targetState = STATE_EXPANDED
                        } else {
                            top = mMaxOffset
                            targetState = STATE_COLLAPSED
                        }
                    }
                } else {
                    //anchored offset is not below mMinOffset
                    if (currentTopPostionToAnchor < currentTopPostionToCollapse) {
                        top = mMinOffset
                        targetState = STATE_EXPANDED
                    } else {
                        top = mMaxOffset
                        targetState = STATE_COLLAPSED
                    }
                }
            } else if (mOldState == STATE_EXPANDED) {
                if (mAnchorOffset > mMinOffset) {
                    if (currentTopPostionToArchor < (currentTopPostionToAnchor * 10)) {
                        top = mAnchorOffset
                        targetState = STATE_ANCHORED
                    } else {
                        if (currentTopPostionToAnchor < currentTopPostionToCollapse) {
                            top = mMinOffset
                            targetState = STATE_EXPANDED
                        } else {
                            top = mMaxOffset
                            targetState = STATE_COLLAPSED
                        }
                    }
                } else {
                    //anchored offset is not below mMinOffset
                    if (currentTopPostionToAnchor < currentTopPostionToCollapse) {
                        top = mMinOffset
                        targetState = STATE_EXPANDED
                    } else {
                        top = mMaxOffset
                        targetState = STATE_COLLAPSED
                    }
                }
            } else {
                //mOldState = mState = STATE_COLLAPSED
                if (mAnchorOffset > mMinOffset) {
                    // Otherwise the nearest of the three stops wins; on a tie the anchor loses,
                    // and a tie between the other two goes to collapsed.
                    if (currentTopPostionToArchor < currentTopPostionToAnchor && currentTopPostionToArchor < currentTopPostionToCollapse) {
                        top = mAnchorOffset
                        targetState = STATE_ANCHORED
                    } else {

                        if (currentTopPostionToAnchor < currentTopPostionToCollapse) {
                            top = mMinOffset
                            targetState = STATE_EXPANDED
                        } else {
                            top = mMaxOffset
                            targetState = STATE_COLLAPSED
                        }
                    }
                } else {
                    //anchored offset is not below mMinOffset
                    if (currentTopPostionToAnchor < currentTopPostionToCollapse) {
                        top = mMinOffset
                        targetState = STATE_EXPANDED
                    } else {
                        top = mMaxOffset
                        targetState = STATE_COLLAPSED
                    }
                }
            }
        }
        tempIntArray[0] = top
        tempIntArray[1] = targetState
    }

    /**
     * Without mSkipCollapsed, only a sheet at or below the collapsed stop can hide: its top is
     * projected by yvel times HIDE_FRICTION, and it hides when that lands more than half a peek
     * height from mMaxOffset. E.g. top 1000 = mMaxOffset, yvel 2000, peek 300: 200/300 ≈ 0.67 >
     * 0.5, so it hides.
     */
    fun shouldHide(child: View, yvel: Float): Boolean {
        if (mSkipCollapsed) {
            return true
        }
        if (child.top < mMaxOffset) {
            // It should not hide, but collapse.
            return false
        }
        val newTop = (child.top + yvel * HIDE_FRICTION)
        return Math.abs(newTop - mMaxOffset) / mPeekHeight > HIDE_THRESHOLD
    }


    /**
     * True when the top projected by yvel times COLLAPSE_FRICTION is greater than mSlideOffset;
     * called only for downward flings.
     */
    fun shouldArchor(child: View, yvel: Float): Boolean {
        return child.top + yvel * COLLAPSE_FRICTION > mSlideOffset
    }

    /**
     * Collapses when anchoring is skipped, when the anchor is not below the expanded stop, or when
     * the projected top passes the anchor by more than mSlideOffset; e.g. top 600, yvel 3000,
     * anchor 500, slide 170: 660 is not past 670, so it does not collapse.
     */
    fun shouldCollapse(child: View, yvel: Float): Boolean {
        return mSkipAnchored || mMinOffset >= mAnchorOffset || child.top + yvel * COLLAPSE_FRICTION > mAnchorOffset + mSlideOffset
    }

    /**
     * Counterpart of shouldCollapse for upward motion; its second argument receives the y
     * velocity, which is negative there, so the projected top lies above the current one.
     */
    fun shouldExpand(child: View, xvel: Float): Boolean {
        return mSkipAnchored || mMinOffset >= mAnchorOffset || child.top + xvel * EXPAND_FRICTION < mAnchorOffset - mSlideOffset
    }


    /**
     * Set a callback to be called when BottomSheet state changes.
     *
     * @param callback The callback to notify when bottom sheet state changes
     */
    fun setBottomSheetCallback(callback: BottomSheetCallback?) {
        mCallback = callback
    }


    /**
     * Maps a resting state to its top and slides there; it throws IllegalArgumentException for
     * DRAGGING, SETTLING, unknown values or HIDDEN on a non-hideable sheet, and needs the drag
     * helper from onLayoutChild.
     */
    fun startSettlingAnimation(child: View, state: Int) {
        val top: Int
        var secondState = state
        if (state == STATE_COLLAPSED) {
            top = mMaxOffset
        } else if (state == STATE_EXPANDED) {
            top = mMinOffset
        } else if (state == STATE_ANCHORED) {
            if (mAnchorOffset > mMinOffset) {
                top = mAnchorOffset
            } else {
                //anchored offset is not below mMinOffset
                top = mMinOffset
                secondState = STATE_EXPANDED
            }
        } else if (mHideable && state == STATE_HIDDEN) {
            top = mParentHeight
        } else {
            throw IllegalArgumentException("Illegal state argument: $state")
        }
        // When no motion is needed, the final state is set directly and no SettleRunnable is
        // posted.
        if (mViewDragHelper!!.smoothSlideViewTo(child, child.left, top)) {
            setStateInternal(STATE_SETTLING)
            child.postOnAnimation(
                SettleRunnable(
                    this,
                    child,
                    secondState,
                    0
                )
            )
        } else {
            setStateInternal(secondState)
        }
    }

    /**
     * Clears the active pointer and recycles the tracker; the next event creates a fresh one.
     */
    private fun reset() {
        mActivePointerId = MotionEvent.INVALID_POINTER_ID
        if (mVelocityTracker != null) {
            mVelocityTracker!!.recycle()
            mVelocityTracker = null
        }
    }

    /**
     * The ratio is 0 at the collapsed stop and 1 at the expanded stop, and falls from 0 toward −1
     * as a hideable sheet moves from collapsed to the parent bottom. E.g. max 1000, min 200, top
     * 600: 400/800 = 0.5; parent 1600, top 1300: −300/600 = −0.5.
     */
    fun dispatchOnSlide(top: Int) {
        val bottomSheet =
            if (mViewRef == null) null else mViewRef!!.get()
        if (bottomSheet != null && mCallback != null) {
            if (top > mMaxOffset) {
                mCallback!!.onSlide(bottomSheet, top, (mMaxOffset - top).toFloat() / (mParentHeight - mMaxOffset))
            } else {
                mCallback!!.onSlide(bottomSheet, top, (mMaxOffset - top).toFloat() / (mMaxOffset - mMinOffset))
            }
        }
    }

    /**
     * Depth-first search for the first view with nested scrolling enabled, starting with view
     * itself, which must not be null; inside a ViewPager only the page at currentItem is searched.
     */
    fun findScrollingChild(view: View?): View? {
        if (ViewCompat.isNestedScrollingEnabled(view!!)) {
            return view
        }

        if (view is ViewPager) {
            val viewPager = view
            val pos = viewPager.currentItem
            var child: View? = null
            var i = 0
            while (i < viewPager.childCount) {
                val childAt = viewPager.getChildAt(i)
                val lp = childAt.layoutParams as ViewPager.LayoutParams
                if (!lp.isDecor) {
                    // The page index is read by reflection from the non-public position field of
                    // ViewPager.LayoutParams; if that fails, index stays 0, so only page 0 can
                    // match.
                    val clazz: Class<*> = lp.javaClass
                    var index = 0
                    try {
                        val field = clazz.getDeclaredField("position")
                        field.isAccessible = true
                        index = field[lp] as Int
                    } catch (e: Exception) {
                        Log.e("ViewPagerUtils", e.message!!)
                    }
                    if (pos == index) {
                        child = childAt
                        break
                    }
                }
                i++
            }
            // No matching page means no scrolling child; other pages are not searched.
            child ?: return null

            val scrollChild = findScrollingChild(child)
            if (null != scrollChild) {
                return scrollChild
            }
            return null
        }

        if (view is ViewGroup) {
            val group = view
            val count = group.childCount
            var i = 0
            while (i < count) {
                val scrollingChild = findScrollingChild(group.getChildAt(i))
                if (scrollingChild != null) {
                    return scrollingChild
                }
                i++
            }
        }
        return null
    }

    /**
     * Single callback instance, handed to ViewDragHelper.create in onLayoutChild.
     */
    private val mDragCallback: ViewDragHelper.Callback = DragCallbackImpl(this)

    /**
     * Latch set by the first pre-scroll delta larger than Y_THRESHHOLD and cleared in
     * onStopNestedScroll.
     */
    private var mCanScrollY = false

    /** Told of the sheet's state changes and of every move, with its top and slide fraction. */
    interface BottomSheetCallback {
        fun onStateChanged(bottomSheet: View, newState: Int)

        /**
         * slideOffset is the sheet top in pixels and offsetRatio is the fraction computed in
         * dispatchOnSlide.
         */
        fun onSlide(bottomSheet: View, slideOffset: Int, offsetRatio: Float)
    }


    /**
     * Runs findScrollingChild on the sheet again, e.g. after the pager shows another page; unlike
     * onLayoutChild, it keeps the old reference when nothing is found.
     */
    fun invalidateScrollingChild() {
        if (mViewRef == null) {
            return
        }
        val contentView = mViewRef!!.get()
        val scrollingChild = findScrollingChild(contentView)
        if (scrollingChild != null) {
            mNestedScrollingChildRef = WeakReference<View?>(
                scrollingChild
            )
        }
    }

    /**
     * State values are plain ints shared with callers and SavedState; of these, EXPANDED,
     * COLLAPSED, ANCHORED and HIDDEN are the resting states.
     */
    companion object {
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5

        const val STATE_ANCHORED = 6

        /**
         * Sentinel for peekHeight meaning that the peek is computed at layout.
         */
        const val PEEK_HEIGHT_AUTO = -1

        private const val HIDE_THRESHOLD = 0.5f
        private const val HIDE_FRICTION = 0.1f
        /**
         * These scale a velocity in px/s into a projected offset, e.g. 0.02 × 3000 = 60 px;
         * HIDE_FRICTION is five times stronger.
         */
        private const val COLLAPSE_FRICTION = 0.02f
        private const val EXPAND_FRICTION = 0.02f

        /**
         * Units argument for computeCurrentVelocity: 1000 gives pixels per second.
         */
        private const val VELOCITY_DURATION = 1000

        //当y的偏移量大于该值时方可滚动
        @JvmField
        var Y_THRESHHOLD = 3

        /**
         * Fetches the behavior attached to a CoordinatorLayout child; require throws
         * IllegalArgumentException when the view has other layout params or another behavior, and
         * the cast to V is unchecked.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): ViewPagerBottomSheetBehavior<V> {
            val params = view.layoutParams
            require(params is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
            val behavior = params.behavior
            require(behavior is ViewPagerBottomSheetBehavior<*>) {
                ("The view is not associated with ViewPagerBottomSheetBehavior")
            }
            return behavior as ViewPagerBottomSheetBehavior<V>
        }
    }
}
