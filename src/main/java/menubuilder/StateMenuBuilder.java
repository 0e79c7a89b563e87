package menubuilder;

import android.app.Activity;
import android.view.View;

import com.syronix.design.menu.view.MoreMenuView;

import menubean.MenuItemBean;

/**
 * A menu of entries in columns, the chosen one marked; a tap chooses the entry (where choosing is
 * on) and closes the menu.
 */
public class StateMenuBuilder extends MenuBuilder<StateMenuBuilder, MenuItemBean> {

    public StateMenuBuilder(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView() {
        return MoreMenuView.grid(activity, data, spanCount, selectable, (view, position) -> {
            onItemClick(view, position, position);
            dismiss();
        });
    }
}
