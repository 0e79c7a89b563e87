package menubuilder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import menulistener.MenuItemListener;

/**
 * Builds a drop-down menu of entries [D] and shows it below its anchor view; each setter returns the
 * builder.
 */
public abstract class MenuBuilder<B extends MenuBuilder<B, D>, D> {
    protected final Activity activity;
    protected View anchorView;
    protected List<D> data = new ArrayList<>();
    protected MenuItemListener menuListener;
    protected int spanCount = 1;
    protected boolean selectable = true;
    protected boolean dismissOnTouchOutside = true;
    private PopupWindow popupWindow;

    protected MenuBuilder(Activity activity) {
        this.activity = activity;
    }

    public B setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return self();
    }

    public B setData(List<D> data) {
        this.data = data;
        return self();
    }

    public B setMenuListener(MenuItemListener menuListener) {
        this.menuListener = menuListener;
        return self();
    }

    /** The number of columns the entries are laid out in. */
    public B setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return self();
    }

    /** Whether a tap chooses the entry. */
    public B setSelectable(boolean selectable) {
        this.selectable = selectable;
        return self();
    }

    public B setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        return self();
    }

    /** The menu's content. */
    protected abstract View createView();

    /** Shows the menu below the anchor view; the listener hears when it has gone. */
    public View show() {
        View content = createView();
        content.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dismissOnTouchOutside);
        popupWindow.setOutsideTouchable(dismissOnTouchOutside);
        popupWindow.setOnDismissListener(() -> {
            if (menuListener != null) {
                menuListener.dismiss();
            }
        });
        popupWindow.showAsDropDown(anchorView);
        return content;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** Tells the listener of a tap on an entry. */
    protected void onItemClick(View view, int groupPosition, int childPosition) {
        if (menuListener != null) {
            menuListener.onItemClick(view, groupPosition, childPosition);
        }
    }

    @SuppressWarnings("unchecked")
    protected B self() {
        return (B) this;
    }
}
