package menubuilder;

import android.app.Activity;
import android.view.View;

import com.syronix.design.menu.view.MoreMenuView;

import menubean.MenuItemBean;

/**
 * A menu of one-line entries one under another; a tap closes it.
 */
public class SingleMenuBuilder extends MenuBuilder<SingleMenuBuilder, MenuItemBean> {

    public SingleMenuBuilder(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView() {
        return MoreMenuView.grid(activity, data, 1, false, (view, position) -> {
            onItemClick(view, position, position);
            dismiss();
        });
    }
}
