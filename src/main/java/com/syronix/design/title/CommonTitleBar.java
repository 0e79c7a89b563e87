package com.syronix.design.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadalio.aihomework.R;

/**
 * The page title bar: a left, a center and a right slot over a thin bottom line. The center slot
 * starts with a title text (centerText); a page puts its own views in the slots.
 */
public class CommonTitleBar extends RelativeLayout {
    public final LinearLayout leftContainer;
    public final LinearLayout centerContainer;
    public final LinearLayout rightContainer;
    private final TextView titleTextView;
    private final View lineView;
    private OnTitleBarClickListener titleBarClickListener;

    /** Hears the taps on the title bar; [action] 81 is the left slot (the back button). */
    public interface OnTitleBarClickListener {
        void onTitleBarClick(View v, int action);
    }

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar_Design);
        CharSequence title = a.getText(R.styleable.CommonTitleBar_Design_centerText);
        boolean showLine = a.getBoolean(R.styleable.CommonTitleBar_Design_showBottomLine, true);
        a.recycle();

        int height = dp(48);
        leftContainer = container(height, Gravity.CENTER_VERTICAL | Gravity.START);
        centerContainer = container(height, Gravity.CENTER);
        rightContainer = container(height, Gravity.CENTER_VERTICAL | Gravity.END);
        ((LayoutParams) leftContainer.getLayoutParams()).addRule(ALIGN_PARENT_START);
        ((LayoutParams) centerContainer.getLayoutParams()).addRule(CENTER_HORIZONTAL);
        centerContainer.setId(View.generateViewId());
        ((LayoutParams) rightContainer.getLayoutParams()).addRule(ALIGN_PARENT_END);

        titleTextView = new TextView(context);
        titleTextView.setId(R.id.title_title_text);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setSingleLine(true);
        titleTextView.setText(title);
        centerContainer.addView(titleTextView);

        lineView = new View(context);
        lineView.setBackgroundColor(0xFFE5E5E5);
        LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(BELOW, centerContainer.getId());
        lineView.setVisibility(showLine ? VISIBLE : GONE);

        addView(leftContainer);
        addView(centerContainer);
        addView(rightContainer);
        addView(lineView, lineParams);
        leftContainer.setOnClickListener(v -> {
            if (titleBarClickListener != null) {
                titleBarClickListener.onTitleBarClick(v, 81);
            }
        });
    }

    public void setTitleBarClickListener(OnTitleBarClickListener listener) {
        titleBarClickListener = listener;
    }

    private LinearLayout container(int height, int gravity) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(gravity);
        layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        return layout;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** The title text the center slot starts with. */
    public View getDefaultView() {
        return titleTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public View getLineView() {
        return lineView;
    }

    public void setLeftView(View view) {
        replace(leftContainer, view);
    }

    public void setCenterView(View view) {
        replace(centerContainer, view);
    }

    public void setRightView(View view) {
        replace(rightContainer, view);
    }

    private static void replace(ViewGroup slot, View view) {
        slot.removeAllViews();
        slot.addView(view);
    }

    /** Sets the height of the three slots, in dp. */
    public void setTitleBarHeight(int heightDp) {
        int height = dp(heightDp);
        for (View slot : new View[]{leftContainer, centerContainer, rightContainer}) {
            ViewGroup.LayoutParams params = slot.getLayoutParams();
            params.height = height;
            slot.setLayoutParams(params);
        }
    }
}
