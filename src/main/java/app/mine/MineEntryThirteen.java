package app.mine;

import com.quadalio.aihomework.views.DisplayTextProvider;
import com.quadalio.aihomework.views.ResourceTextValue;

public final class MineEntryThirteen extends UserInfoUpdate {

    public static final MineEntryThirteen INSTANCE = new MineEntryThirteen();
    public static final int ICON = 2131231678;
    public static final ResourceTextValue TITLE = new ResourceTextValue(2131952281);

    @Override
    public final int getCountBadge() {
        return ICON;
    }

    @Override
    public final DisplayTextProvider getDisplayStyle() {
        return TITLE;
    }
}
