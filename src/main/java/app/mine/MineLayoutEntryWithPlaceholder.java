package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.ResourceTextValue;

public final class MineLayoutEntryWithPlaceholder extends UserInfoUpdate {

    public static int count;

    public static final MineLayoutEntryWithPlaceholder INSTANCE = new MineLayoutEntryWithPlaceholder();
    public static final int ICON = 2131231569;
    public static final int LAYOUT = 2131493205;
    public static final String TEXT = "";
    public static final ResourceTextValue TITLE = new ResourceTextValue(2131952749);

    @Override
    public final int getCountBadge() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getDisplayStyle() {
        return TITLE;
    }

    @Override
    public final int getLayoutRes() {
        return LAYOUT;
    }
}
