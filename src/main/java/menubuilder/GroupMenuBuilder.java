package menubuilder;

import android.app.Activity;
import android.view.View;

import com.syronix.design.menu.view.MoreMenuView;

import menubean.MenuGroupBean;

/**
 * A menu of groups of entries, with a tip above them and a confirm button below; the confirm button
 * tells its listener and closes the menu.
 */
public abstract class GroupMenuBuilder<B extends GroupMenuBuilder<B>> extends MenuBuilder<B, MenuGroupBean> {
    protected String tipText;
    protected String confirmText;
    protected int childSpanCount;
    protected MoreMenuView.OnConfirmClickListener onConfirmClickListener;

    protected GroupMenuBuilder(Activity activity) {
        super(activity);
    }

    public B setTipText(String tipText) {
        this.tipText = tipText;
        return self();
    }

    public B setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return self();
    }

    /** The number of columns of each group's entries (the menu's span count when unset). */
    public B setChildSpanCount(int childSpanCount) {
        this.childSpanCount = childSpanCount;
        return self();
    }

    public B setOnConfirmClickListener(MoreMenuView.OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return self();
    }

    /** The menu's view, before it is given the groups. */
    protected abstract MoreMenuView newView();

    @Override
    protected View createView() {
        MoreMenuView view = newView();
        view.bind(data, childSpanCount > 0 ? childSpanCount : spanCount, selectable, tipText, confirmText, menuListener, () -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirm();
            }
            dismiss();
        });
        return view;
    }
}
