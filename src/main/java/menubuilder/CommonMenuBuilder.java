package menubuilder;

import android.app.Activity;

import com.syronix.design.menu.view.CommonMenuView;
import com.syronix.design.menu.view.MoreMenuView;

/**
 * A multi-level menu whose groups show at most a number of rows; its view takes new entries while
 * it shows.
 */
public class CommonMenuBuilder extends GroupMenuBuilder<CommonMenuBuilder> {
    private int maxRows;

    public CommonMenuBuilder(Activity activity) {
        super(activity);
    }

    /** The rows each group shows at most (all of them when unset). */
    public CommonMenuBuilder setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        return this;
    }

    @Override
    protected MoreMenuView newView() {
        return new CommonMenuView(activity, maxRows);
    }
}
