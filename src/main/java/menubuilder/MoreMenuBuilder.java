package menubuilder;

import android.app.Activity;

import com.syronix.design.menu.view.MoreMenuView;

/**
 * A multi-level menu: every group with all its entries.
 */
public class MoreMenuBuilder extends GroupMenuBuilder<MoreMenuBuilder> {

    public MoreMenuBuilder(Activity activity) {
        super(activity);
    }

    @Override
    protected MoreMenuView newView() {
        return new MoreMenuView(activity);
    }
}
