package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.StringResItem;

public final class MineFeedbackEntry extends MineEntry {

    public static final MineFeedbackEntry INSTANCE = new MineFeedbackEntry();
    public static final int ICON = 2131231671;
    public static final StringResItem TITLE = new StringResItem(2131952750);

    @Override
    public final int getIcon() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getTitle() {
        return TITLE;
    }
}
