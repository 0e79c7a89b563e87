package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.ResourceTextValue;

public final class MineFeedbackEntry extends UserInfoUpdate {

    public static final MineFeedbackEntry INSTANCE = new MineFeedbackEntry();
    public static final int ICON = 2131231671;
    public static final ResourceTextValue TITLE = new ResourceTextValue(2131952750);

    @Override
    public final int getCountBadge() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getDisplayStyle() {
        return TITLE;
    }
}
